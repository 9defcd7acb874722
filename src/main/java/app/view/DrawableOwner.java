package app.view;

/** Marks a drawable that owns another drawable and reports its changes. */
public interface DrawableOwner {
}
