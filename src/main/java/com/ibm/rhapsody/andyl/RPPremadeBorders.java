package com.ibm.rhapsody.andyl;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** Ready-made borders shared by the panels of the model checker. */
public class RPPremadeBorders
{
	/*
	 * An etched frame with a small empty margin inside it.
	 */
	public static Border getFramedBorder()
	{
		// The etched line is outside and the margin inside, so the content sits 5 pixels in from
		// the line on every side.
		return BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	/*
	 * A line of the given colour around text, padded by the given number of pixels.
	 */
	public static Border getTextFramBorder(int padding, Color colour)
	{
		// Padding applies to all four sides, so 3 leaves 3 pixels between the line and the text.
		return BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(colour),
				BorderFactory.createEmptyBorder(padding, padding, padding, padding));
	}
}
