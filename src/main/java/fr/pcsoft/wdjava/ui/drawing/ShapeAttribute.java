/*
 * Turns an attribute name into its constant through a table filled once at class load; any name
 * missing from the table gives unknown.
 */
package fr.pcsoft.wdjava.ui.drawing;

import java.util.HashMap;

/**
 * The attributes and style properties the parser knows; an attribute name has '-' where the constant has '_'.
 */
enum ShapeAttribute {
	id, color, opacity, fill, fill_opacity, stroke_width, stroke_linecap, stroke_linejoin, stroke_miterlimit,
	stroke_dasharray, stroke_dashoffset, stroke_opacity, stroke, font, font_family, font_size, font_style,
	font_weight, text_anchor, display, visibility, stop_color, stop_opacity, style, transform, gradientTransform,
	points, href, offset, pathLength, gradientUnits, spreadMethod, x, y, dx, dy, width, height, rx, ry, cx, cy, r,
	x1, y1, x2, y2, fx, fy, viewBox, d, preserveAspectRatio, clip_path, mask,
	/** Any other name. */
	unknown;

	/**
	 * Keys have '_' turned into '-', so stroke_width is found as "stroke-width"; names with no
	 * '_', such as gradientTransform, are keyed unchanged.
	 */
	private static final HashMap<String, ShapeAttribute> byName = new HashMap<String, ShapeAttribute>();

	static {
		for (ShapeAttribute attribute : values()) {
			byName.put(attribute.name().replace('_', '-'), attribute);
		}
	}

	static ShapeAttribute getAttributeByName(String name) {
		ShapeAttribute attribute = byName.get(name);
		// The lookup is exact and case-sensitive: "Stroke-width" and "stroke_width" both give
		// unknown.
		return attribute != null ? attribute : unknown;
	}
}
