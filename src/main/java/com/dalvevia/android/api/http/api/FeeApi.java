/*
 * Wraps fee and credit listing, lookup, deletion, creation and editing around a FeeService proxy
 * from the inherited rest adapter. The fixed API key string is sent with each token. Reads unwrap
 * the response with getObject, while writes report isSucccess.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.FeeService;
import com.dalvevia.android.api.requests.FeeAddRequest;
import com.dalvevia.android.api.requests.FeeEditRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.Fee;

public class FeeApi extends MthApi {

    private FeeService service = getRestAdapter().create(FeeService.class);

    public Fee[] listFeesOrCredits(String token, int entityId, String searchKey, Request.Order order, boolean excludeFees, boolean excludeCredits) throws ServerException {
        // 0 = no exclusion, 1 = exclude fees, 2 = exclude credits
        int exclude = 0;
        // When both flags are true this test fails, so exclude stays 0 and nothing is excluded. If
        // only excludeFees is true, the code is 1. If only excludeCredits is true, the code is 2.
        if (!excludeFees || !excludeCredits) {
            if (excludeFees) {
                exclude = 1;
            } else if (excludeCredits) {
                exclude = 2;
            }
        }
        return service.listFeesOrCredits("YOUR_API_KEY",
                token,
                entityId,
                searchKey,
                (order == null ? null : order.toString()),
                exclude).getObject();
    }

    public Fee fetchFee(String token, int studentId) throws ServerException {
        Fee fee = service.fetchFee("YOUR_API_KEY", token, studentId).getObject();
        return fee;
    }

    public boolean deleteFee(int studentId, String token) {
        return service.deleteFee("YOUR_API_KEY", studentId, token).isSucccess();
    }

    /**
     * discounts goes into the FeeAddRequest with the fee. studentId is boxed and may be null.
     */
    public boolean addFee(String token, Integer studentId, int[] discounts, Fee fee) {
        FeeAddRequest request = new FeeAddRequest("YOUR_API_KEY", token, studentId, discounts, fee);
        return service.addFee(request).isSucccess();
    }

    public boolean editFee(String token, Fee fee) {
        FeeEditRequest request = new FeeEditRequest("YOUR_API_KEY", token, fee);
        return service.editFee(request).isSucccess();
    }
}
