package allelor.com.scheels.analytics.beacon;

import android.content.Context;
import android.support.annotation.NonNull;

import com.allelor.scheelscore.dto.beacon.BeaconInteraction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Keeps beacon stays in Realm until they are posted. Every call opens and closes its own Realm, so
 * the ranging thread and the upload thread may both use it.
 */
public class RealmBeaconDAO {
    private final Context mContext;

    public RealmBeaconDAO(Context context) {
        this.mContext = context;
    }

    public void stashBeaconInteraction(@NonNull BeaconInteraction beaconInteraction) {
        Realm realm = Realm.getInstance(mContext);
        realm.beginTransaction();
        RealmBeaconHit beaconHit = realm.createObject(RealmBeaconHit.class);
        beaconHit.setBeaconMajor(beaconInteraction.getBeaconMajor());
        beaconHit.setBeaconMinor(beaconInteraction.getBeaconMinor());
        beaconHit.setDateEntered(beaconInteraction.getDateEntered());
        beaconHit.setDateExited(beaconInteraction.getDateExited());
        beaconHit.setAppOpen(beaconInteraction.getAppOpen());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Copies of every stashed stay, which stay valid after the Realm is closed; empty when nothing
     * is stashed.
     */
    @NonNull
    public List<BeaconInteraction> getBeaconInteractions() {
        Realm realm = Realm.getInstance(mContext);
        List<BeaconInteraction> beaconInteractions = new ArrayList<>();
        for (RealmBeaconHit beaconHit : realm.where(RealmBeaconHit.class).findAll()) {
            beaconInteractions.add(new BeaconInteraction.Builder()
                    .setBeaconMajor(beaconHit.getBeaconMajor())
                    .setBeaconMinor(beaconHit.getBeaconMinor())
                    .setDateEntered(beaconHit.getDateEntered())
                    .setDateExited(beaconHit.getDateExited())
                    .setAppState(beaconHit.isAppOpen())
                    .build());
        }
        realm.close();
        return beaconInteractions;
    }

    /**
     * Removes one stashed stay for each posted one, matched on all five fields, so stays stashed
     * while the post was on its way are kept for the next one.
     */
    public void removeBeaconInteractions(@NonNull List<BeaconInteraction> postedInteractions) {
        List<BeaconInteraction> remaining = new ArrayList<>(postedInteractions);
        Realm realm = Realm.getInstance(mContext);
        realm.beginTransaction();
        RealmResults<RealmBeaconHit> beaconHits = realm.where(RealmBeaconHit.class).findAll();
        Iterator<RealmBeaconHit> iterator = beaconHits.iterator();
        while (iterator.hasNext() && !remaining.isEmpty()) {
            BeaconInteraction posted = findPosted(remaining, iterator.next());
            if (posted != null) {
                remaining.remove(posted);
                // Removing it from the results removes its row from Realm.
                iterator.remove();
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    private BeaconInteraction findPosted(List<BeaconInteraction> postedInteractions, RealmBeaconHit beaconHit) {
        for (BeaconInteraction posted : postedInteractions) {
            if (posted.getBeaconMajor() == beaconHit.getBeaconMajor()
                    && posted.getBeaconMinor() == beaconHit.getBeaconMinor()
                    && posted.getDateEntered() == beaconHit.getDateEntered()
                    && posted.getDateExited() == beaconHit.getDateExited()
                    && posted.getAppOpen() == beaconHit.isAppOpen()) {
                return posted;
            }
        }
        return null;
    }
}
