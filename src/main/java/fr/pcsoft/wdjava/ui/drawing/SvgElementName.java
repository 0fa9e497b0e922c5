package fr.pcsoft.wdjava.ui.drawing;

/**
 * The elements the parser builds; containers become the parent of the elements they enclose.
 */
enum SvgElementName {
	svg(true), g(true), symbol(true), path(false), polyline(false), polygon(false), rect(false), line(false),
	ellipse(false), circle(false), image(false), use(false), stop(false), text(true), tspan(true),
	linearGradient(true), radialGradient(true),
	/** Any other element: skipped with its content. */
	unknown(false);

	private final boolean container;

	private SvgElementName(boolean container) {
		this.container = container;
	}

	boolean isContainer() {
		return container;
	}

	static SvgElementName getElementByName(String name) {
		for (SvgElementName element : values()) {
			if (element != unknown && element.name().equals(name)) {
				return element;
			}
		}
		return unknown;
	}
}
