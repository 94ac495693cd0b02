/*
 * Outcome callback for a beacon lookup, giving either the beacon found or the error.
 */
package allelor.com.scheels.beacon.registry;

import com.allelor.scheelscore.dto.beacon.Beacon;

public interface RegistryResult {
    void success(Beacon result);
    void failure(Exception e);
}
