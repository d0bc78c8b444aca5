/*
 * Helpers for Android logging: they cap tag length, map Log priority constants to letters, and
 * split long messages at line separators and a maximum piece length.
 */
package app.support.zendesk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.text.StringUtils;

class ZendeskLogUtils {

	static String sanitizeTag(String tag) {
		if (StringUtils.isEmpty(tag)) {
			return "Zendesk";
		}

		// A 30-character tag keeps only its first 23 characters.
		if (tag.length() > 23) {
			tag = tag.substring(0, 23);
		}

		return tag;
	}

	static char levelToChar(int level) {
		switch (level) {
			case Log.VERBOSE:
				return 'V';
			case Log.DEBUG:
				return 'D';
			case Log.WARN:
				return 'W';
			case Log.ERROR:
				return 'E';
			case Log.ASSERT:
				return 'A';
			case Log.INFO:
			// Any unrecognised level falls back to 'I', the same as INFO.
			default:
				return 'I';
		}
	}

	static List<String> splitMessage(final String message, final int partLength) {
		final List<String> pieces = new ArrayList<>();

		if (partLength < 1) {
			if (!StringUtils.hasLength(message)) {
				pieces.add("");
			} else {
				pieces.add(message);
			}
			return pieces;
		}

		if (!StringUtils.hasLength(message)) {
			pieces.add("");
			return pieces;
		}

		// A message exactly partLength long skips this and still comes out of the loop as one
		// piece.
		if (message.length() < partLength) {
			pieces.add(message);
			return pieces;
		}

		final int len = message.length();

		// Each separator ends a run, which is cut into partLength chunks, and i += 1 steps one
		// character past it. For example, partLength 4 and "abcdefghij" with no separator give
		// "abcd", "efgh", "ij".
		for (int i = 0; i < len; ) {
			int lastLineBreak = message.indexOf(StringUtils.LINE_SEPARATOR, i);

			if (lastLineBreak == -1) {
				lastLineBreak = len;
			}

			do {
				final int curLen = Math.min(lastLineBreak, i + partLength);
				pieces.add(message.substring(i, curLen));
				i = curLen;
			} while (i < lastLineBreak);

			i += 1;
		}

		return pieces;
	}
}
