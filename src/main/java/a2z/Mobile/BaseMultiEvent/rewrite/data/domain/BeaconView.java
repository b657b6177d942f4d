/*
 * Pairs a BeaconMessage with a Beacon as an immutable value. The constructor rejects null for
 * either part. The as- methods return the same two objects typed as BeaconMessage2 and Beacon2,
 * and equality and hashing use both fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BeaconView extends Beacon.BeaconCreator {

    private final BeaconMessage beaconMessage;
    private final Beacon beacon;

    BeaconView(BeaconMessage beaconMessage, Beacon beacon) {
        // The message is checked first, so when both arguments are null the exception names
        // BeaconMessage.
        if (beaconMessage == null) {
            throw new NullPointerException("Null BeaconMessage");
        }
        this.beaconMessage = beaconMessage;
        if (beacon == null) {
            throw new NullPointerException("Null Beacon");
        }
        this.beacon = beacon;
    }

    public BeaconMessage2 asBeaconMessage() {
        return getBeaconMessage();
    }

    public Beacon2 asBeacon(){
        return getBeacon();
    }

    public  BeaconMessage getBeaconMessage() {
        return beaconMessage;
    }

    public  Beacon getBeacon() {
        return beacon;
    }

    @Override
    public String toString() {
        return "BeaconView{"
                + "BeaconMessage=" + beaconMessage + ", "
                + "Beacon=" + beacon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Beacon.BeaconCreator with an equal message and beacon counts as equal, compared
        // through its getters, not just another BeaconView.
        if (o instanceof Beacon.BeaconCreator) {
            Beacon.BeaconCreator that = (Beacon.BeaconCreator) o;
            return (this.beaconMessage.equals(that.getBeaconMessage()))
                    && (this.beacon.equals(that.getBeacon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in turn, so both fields and their
        // order affect the result.
        int h = 1;
        h *= 1000003;
        h ^= this.beaconMessage.hashCode();
        h *= 1000003;
        h ^= this.beacon.hashCode();
        return h;
    }


}
