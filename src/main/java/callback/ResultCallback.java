/*
 * Single-method callback that hands a DataResult to its implementer.
 */
package callback;

import data.DataResult;

public interface ResultCallback {
    void onResult(DataResult result);


}
