/*
 * Stores one value for a caller: in application when kind is 25, and in value for every other
 * kind. Readers must pick the field that matches the kind they created it with.
 */
package browser;

/**
 * One holder for three call sites: kind 25 holds the Application given to AppOpenAdManager
 * (application), kind 26 the custom tab toolbar colour and kind 27 the custom tab intent (value).
 */
public final class Holder {
    public final int kind;
    public Object application;
    public Object value;

    /**
     * The kind-only constructor leaves both fields null until they are assigned.
     */
    public Holder(int kind) {
        this.kind = kind;
    }

    public Holder(Object value, int kind) {
        this.kind = kind;
        if (kind == 25) {
            this.application = value;
        } else {
            this.value = value;
        }
    }
}
