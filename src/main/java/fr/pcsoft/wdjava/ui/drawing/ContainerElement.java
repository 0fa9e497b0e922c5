package fr.pcsoft.wdjava.ui.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * An element that holds child nodes (svg, g, symbol, text, tspan, gradients): the parent of the nodes linked under it.
 */
abstract class ContainerElement extends TransformableElement implements ShapeContainer {
	final List<ShapeNodeBase> children = new ArrayList<ShapeNodeBase>();

	void addChild(ShapeNodeBase child) {
		children.add(child);
	}

	Iterable<ShapeNodeBase> getChildren() {
		return children;
	}

	@Override
	public void reset() {
		super.reset();
		for (ShapeNodeBase child : children) {
			child.reset();
		}
		children.clear();
	}
}
