package fr.pcsoft.wdjava.ui.drawing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * A text container (text, tspan): runs of text and nested spans, with the x, y, dx and dy lists of its glyphs.
 */
abstract class TextContainer extends ContainerElement {
	final EnumMap<ShapeAttribute, List<Length>> positions = new EnumMap<ShapeAttribute, List<Length>>(ShapeAttribute.class);

	@Override
	public void setLengthAttribute(ShapeAttribute a, Length length) throws ShapeException {
		switch (a) {
			case x:
			case y:
			case dx:
			case dy:
				List<Length> list = positions.get(a);
				if (list == null) {
					list = new ArrayList<Length>();
					positions.put(a, list);
				}
				list.add(length);
				break;
			default:
				super.setLengthAttribute(a, length);
				break;
		}
	}

	int getChildCount() {
		return children.size();
	}

	ShapeNodeBase getLastChild() {
		return children.isEmpty() ? null : children.get(children.size() - 1);
	}

	@Override
	public void reset() {
		super.reset();
		positions.clear();
	}
}
