package com.telrolor.bubblecracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a level's layout and move count from the asset levels.txt, which holds one block a level:
 * the move count, then row_count lines of col_count digits (0 empty, 1 to 4 a bubble of that
 * value).
 */
public class AppMatrix {

	/** The asset's lines without blanks and comments, read once. */
	private static List<String> lines;

	public void levelMatrix(int level) {
		if (lines == null) {
			lines = readLevels();
		}
		int first = (level - 1) * (ApplicationView.row_count + 1);
		ApplicationView.moves = Integer.parseInt(lines.get(first));
		for (int i = 0; i < ApplicationView.row_count; i++) {
			for (int j = 0; j < ApplicationView.col_count; j++) {
				ApplicationView.mainGameMatrix[i][j] = lines.get(first + 1 + i).charAt(j) - '0';
			}
		}
		ApplicationView.localScore = 0;
	}

	private static List<String> readLevels() {
		List<String> levels = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					ApplicationView.contxt.getAssets().open("levels.txt")));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					levels.add(line.trim());
				}
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("levels.txt is missing from the assets", e);
		}
		return levels;
	}
}
