package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import controller.ConsoleControl;

import org.junit.Test;

/**
 * Plays the terminal game on the standard pack with typed lines and reads what it prints.
 */
public class ConsoleControlTest {

	/** Hands out one line per read call, as a terminal does. */
	private static class TypedLines extends InputStream {
		private Deque<String> lines;

		TypedLines(List<String> lines) {
			this.lines = new ArrayDeque<String>(lines);
		}

		@Override
		public int read() {
			byte[] one = new byte[1];
			return read(one, 0, 1) < 0 ? -1 : one[0];
		}

		@Override
		public int read(byte[] b, int off, int len) {
			if (lines.isEmpty()) return -1;
			byte[] line = (lines.pop() + "\n").getBytes();
			System.arraycopy(line, 0, b, off, line.length);
			return line.length;
		}
	}

	@Test(timeout = 20000)
	public void testPlayInTerminal() {
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new TypedLines(List.of("a", "q", "y", "d", "q", "n")));
		System.setOut(new PrintStream(printed, true));
		try {
			ConsoleControl.main(new String[0]);
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		String text = printed.toString();
		String prompt = "Would you like to play again? [Y]es / [N]o";

		assertTrue(text.startsWith("_____________\n|. . . . . P|\n"));
		assertTrue(text.contains("Dots: 28       Lives: 3\n"));
		assertTrue(text.contains("|. . . . P  |\n"));
		// After yes the game starts over: the player is back on the start, the dot it ate is back.
		int again = text.indexOf(prompt);
		assertTrue(again > 0 && text.indexOf("|. . . . . P|\n", again) > again);
		assertTrue(text.endsWith(prompt + "\nThank you for playing!\n"));
	}
}
