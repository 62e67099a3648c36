package app.model;

/**
 * Adds no members; carries only the ContentBase token, name, title and summary.
 */
public class ContactInfo extends ContentBase {
}
