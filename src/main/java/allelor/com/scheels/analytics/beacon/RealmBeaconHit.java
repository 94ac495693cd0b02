package allelor.com.scheels.analytics.beacon;

import io.realm.RealmObject;

/**
 * One beacon stay as RealmBeaconDAO keeps it until it is posted. Realm's RealmBeaconHitRealmProxy
 * overrides every accessor to read and write its row, so these fields only hold an unmanaged copy.
 */
public class RealmBeaconHit extends RealmObject {
    private int beaconMajor;
    private int beaconMinor;
    private long dateEntered;
    private long dateExited;
    private boolean appOpen;

    public int getBeaconMajor() {
        return beaconMajor;
    }

    public void setBeaconMajor(int beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    public int getBeaconMinor() {
        return beaconMinor;
    }

    public void setBeaconMinor(int beaconMinor) {
        this.beaconMinor = beaconMinor;
    }

    public long getDateEntered() {
        return dateEntered;
    }

    public void setDateEntered(long dateEntered) {
        this.dateEntered = dateEntered;
    }

    public long getDateExited() {
        return dateExited;
    }

    public void setDateExited(long dateExited) {
        this.dateExited = dateExited;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }
}
