/*
 * Fetches FLP picklists, filtered lists and single FLP records through an FlpService proxy,
 * passing the fixed API key string and the token and unwrapping each response with getObject.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.FlpService;
import com.dalvevia.android.entities.Flp;

public class FlpApi extends MthApi {

    private FlpService service = getRestAdapter().create(FlpService.class);

    public Flp[] picklistFlps(String token, String searchKey) throws ServerException {
        return service.picklistFlps("YOUR_API_KEY", token, searchKey).getObject();
    }

    /**
     * filter is boxed, so null is accepted.
     */
    public Flp[] listFlps(String token, Integer filter, String searchKey) throws ServerException {
        return service.listFlps("YOUR_API_KEY", token, filter, searchKey).getObject();
    }

    public Flp getFlp(String token, int accountId) throws ServerException {
        return service.getFlp("YOUR_API_KEY", token, accountId).getObject();
    }
}
