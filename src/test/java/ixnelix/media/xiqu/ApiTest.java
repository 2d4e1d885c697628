/*
 * Checks that API.getData passes a fetched body to onSuccess and, once the server is stopped, a
 * connection failure message to onFailed.
 */
package ixnelix.media.xiqu;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.http.KalleCustomConfiguration;

public class ApiTest extends AppTest {

    @Test
    public void getDataHandsOnThePageOrTheFailure() {
        String[] got = new String[2];
        KalleCustomConfiguration.ObjectCallback callback = new KalleCustomConfiguration.ObjectCallback() {
            @Override
            public void onSuccess(String text) {
                got[0] = text;
            }

            @Override
            public void onFailed(String message) {
                got[1] = message;
            }
        };
        API.getData(API.SONG_SEARCH + "?keyword=女驸马", callback);
        waitFor(() -> got[0] != null);
        assertTrue(got[0].contains("\"hash\":\"S0007\""));
        // Stopping the server that AppTest started makes the next request fail to connect; got[0]
        // stays set, so the second wait watches got[1] instead.
        server.stop();
        API.getData(API.SONG_SEARCH, callback);
        waitFor(() -> got[1] != null);
        assertTrue(got[1].contains("Failed to connect"));
    }
}
