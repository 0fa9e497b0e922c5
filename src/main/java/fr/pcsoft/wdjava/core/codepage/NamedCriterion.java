/*
 * Base for criteria compared by name: equal names mean equal objects, and hashCode follows the
 * name so both agree.
 */
package fr.pcsoft.wdjava.core.codepage;

/**
 * Criterion identified by its name.
 */
abstract class NamedCriterion {
	protected String name = "";

	public NamedCriterion(final String name) {
		this.name = name;
	}

	public abstract boolean matches(final Criterion target);

	@Override
	public boolean equals(final Object obj) {
		// Other types fall back to identity comparison.
		return ((obj instanceof NamedCriterion) ? ((NamedCriterion) obj).name.equals(this.name) : super.equals(obj));
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}
}
