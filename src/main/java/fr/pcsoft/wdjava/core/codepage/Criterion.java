package fr.pcsoft.wdjava.core.codepage;

/**
 * Something a {@link NamedCriterion} is matched against.
 */
interface Criterion {
}
