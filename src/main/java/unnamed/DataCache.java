package unnamed;

/**
 * The host's overrides of the choose-account screen's flags; a null flag keeps the link's.
 */
public class DataCache {
    public Boolean showEmailBind;
    public Boolean bankOnly;
    public Boolean brokerOnly;
    public Boolean showProvidentFund;
}
