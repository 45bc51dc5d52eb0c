/*
 * A small replacement written for this project. It stands in for the unavailable
 * third-party se.datadosen RiverLayout and supports only what the callers need.
 *
 * Components are laid out left to right in rows. Each component may be added with
 * space-separated constraint words:
 *   br     - start a new row with this component
 *   p      - start a new row after an extra vertical gap (a paragraph)
 *   left   - left align the row (the default)
 *   center - centre the row's components horizontally
 *   tab    - move to the next tab stop before placing; tab stops line up across rows
 *   hfill  - stretch the component to fill the remaining width of its row
 * Any other word, an empty constraint or a plain add() continues on the current row.
 */
package se.datadosen.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiverLayout implements LayoutManager2, Serializable {

	private static final long serialVersionUID = 1L;

	private final int hgap = 5;
	private final int vgap = 5;
	private final Map<Component, List<String>> constraints = new HashMap<Component, List<String>>();

	/** One row of visible components with their sizes and per-component flags. */
	private static class Row {
		final List<Component> comps = new ArrayList<Component>();
		final List<Dimension> sizes = new ArrayList<Dimension>();
		final List<Boolean> tabs = new ArrayList<Boolean>();
		final List<Boolean> fills = new ArrayList<Boolean>();
		boolean center;
		boolean paragraph;
		int height;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		String words = name == null ? "" : name.trim().toLowerCase();
		constraints.put(comp, words.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(words.split("\\s+")));
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		addLayoutComponent(constraint instanceof String ? (String) constraint : null, comp);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
		// nothing cached
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int available = parent.getWidth() - insets.left - insets.right;
			List<Row> rows = buildRows(parent, false);
			List<Integer> stops = tabStops(rows);
			int y = insets.top;
			for (int r = 0; r < rows.size(); r++) {
				Row row = rows.get(r);
				y += rowGap(r, row);
				int[] xs = new int[row.comps.size()];
				int extra = available - placeRow(row, stops, xs);
				int fillCount = Collections.frequency(row.fills, Boolean.TRUE);
				int offset = (row.center && fillCount == 0) ? Math.max(0, extra / 2) : 0;
				int shift = 0;
				int filled = 0;
				for (int i = 0; i < xs.length; i++) {
					Dimension d = row.sizes.get(i);
					int add = 0;
					if (row.fills.get(i)) {
						filled++;
						// the last filler takes the rounding remainder
						add = filled == fillCount ? extra - (extra / fillCount) * (fillCount - 1) : extra / fillCount;
					}
					row.comps.get(i).setBounds(insets.left + offset + xs[i] + shift,
							y + (row.height - d.height) / 2, Math.max(0, d.width + add), d.height);
					shift += add;
				}
				y += row.height;
			}
		}
	}

	private Dimension layoutSize(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			List<Row> rows = buildRows(parent, minimum);
			List<Integer> stops = tabStops(rows);
			int width = 0;
			int height = 0;
			for (int r = 0; r < rows.size(); r++) {
				Row row = rows.get(r);
				width = Math.max(width, placeRow(row, stops, new int[row.comps.size()]));
				height += rowGap(r, row) + row.height;
			}
			Insets insets = parent.getInsets();
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}

	/** Vertical space above a row: none for the first, vgap normally, more for a paragraph. */
	private int rowGap(int index, Row row) {
		if (index == 0) {
			return 0;
		}
		return row.paragraph ? 3 * vgap : vgap;
	}

	/** Splits the visible components into rows according to their constraint words. */
	private List<Row> buildRows(Container parent, boolean minimum) {
		List<Row> rows = new ArrayList<Row>();
		Row row = null;
		for (Component comp : parent.getComponents()) {
			if (!comp.isVisible()) {
				continue;
			}
			List<String> words = constraints.get(comp);
			if (words == null) {
				words = Collections.emptyList();
			}
			// Only p, br, center, tab and hfill take effect in this stub, unlike RiverLayout,
			// which also applies words such as right, vtop and vfill.
			boolean paragraph = words.contains("p");
			if (row == null || ((paragraph || words.contains("br")) && !row.comps.isEmpty())) {
				row = new Row();
				rows.add(row);
			}
			row.paragraph |= paragraph;
			row.center |= words.contains("center");
			Dimension d = minimum ? comp.getMinimumSize() : comp.getPreferredSize();
			row.comps.add(comp);
			row.sizes.add(d);
			row.tabs.add(words.contains("tab"));
			row.fills.add(words.contains("hfill"));
			row.height = Math.max(row.height, d.height);
		}
		return rows;
	}

	/** Computes tab stops so that the n-th tab of every row lines up in one column. */
	private List<Integer> tabStops(List<Row> rows) {
		List<Integer> stops = new ArrayList<Integer>();
		List<Integer> before;
		do {
			before = new ArrayList<Integer>(stops);
			for (Row row : rows) {
				placeRow(row, stops, new int[row.comps.size()]);
			}
		} while (!stops.equals(before));
		return stops;
	}

	/**
	 * Places a row's components at their preferred widths from x = 0, storing the
	 * x positions in xs and raising any tab stop that is too small. Returns the row width.
	 */
	private int placeRow(Row row, List<Integer> stops, int[] xs) {
		int x = 0;
		int tab = 0;
		for (int i = 0; i < xs.length; i++) {
			if (i > 0) {
				x += hgap;
			}
			if (row.tabs.get(i)) {
				if (tab == stops.size()) {
					stops.add(x);
				} else if (stops.get(tab) < x) {
					stops.set(tab, x);
				}
				x = stops.get(tab++);
			}
			xs[i] = x;
			x += row.sizes.get(i).width;
		}
		return x;
	}
}
