package com.ibm.rhapsody.andyl;

import javax.swing.JToolTip;

/** Tool tip that shows text containing new lines on several lines. */
public class JMultiLineToolTip extends JToolTip
{
	private static final long serialVersionUID = 1L;

	/*
	 * Plain text with new lines is turned into html with line breaks.
	 * Text that is already html is left alone.
	 */
	@Override
	public void setTipText(String tipText)
	{
		if (tipText != null && tipText.indexOf('\n') >= 0 && !tipText.trim().toLowerCase().startsWith("<html>"))
		{
			// Escaping comes first, so text such as a < b shows as written and the added br tags
			// are the only markup.
			String s = tipText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			// CR LF is folded to LF first, so a Windows line end gives one break and no stray CR.
			s = s.replace("\r\n", "\n").replace("\n", "<br>");
			tipText = "<html>" + s + "</html>";
		}
		super.setTipText(tipText);
	}
}
