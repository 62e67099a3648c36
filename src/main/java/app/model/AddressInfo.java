package app.model;

/**
 * Adds no members; carries only the ContentBase tradeId, name, errCode and errMsg.
 */
public class AddressInfo extends ContentBase {
}
