/*
 * Sends mileage list, add, edit and delete calls to MileageTrackerService with API_KEY and the
 * token. Add and edit wrap the entry in a MileageAddRequest; only add returns the server's
 * Mileage, which getObject unwraps and may fail with ServerException.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.MileageTrackerService;
import com.dalvevia.android.api.requests.MileageAddRequest;
import com.dalvevia.android.entities.Mileage;

public class MileageTrackerApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private MileageTrackerService service = MthApi.getRestAdapter().create(MileageTrackerService.class);

    /**
     * month may be null for a whole year.
     */
    public Mileage[] listMileage(String token, int teacherId, int year, Integer month) throws ServerException {
        return service.listMileage(API_KEY, token, teacherId, year, month).getObject();
    }

    public Mileage addMileage(Mileage mileage, Integer teacherId, String token) throws ServerException {
        return service.addMileage(new MileageAddRequest(mileage, teacherId, API_KEY, token)).getObject();
    }

    public boolean editMileage(Mileage mileage, Integer teacherId, String token) {
        return service.editMileage(new MileageAddRequest(mileage, teacherId, API_KEY, token)).isSucccess();
    }

    public Boolean deleteMileage(String token, int id) {
        // Unlike the other calls, delete sends no teacher id; the entry's id alone selects it.
        return service.deleteMileage(API_KEY, token, id).isSucccess();
    }
}
