/*
 * Turns lending-library actions into LendingLibraryService calls whose first three arguments are
 * always API_KEY, token and teacherId. The service is built from a fresh MthApi.getRestAdapter
 * when the wrapper is constructed, so the mth.server property in effect at that moment fixes its
 * endpoint. Item and loan creation share the addItem and addLentItem shapes, where a 1 or 0 flag
 * says whether the item or its type is new. Calls that unwrap a payload with getObject declare
 * ServerException; edits reduce the reply to its success flag.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.LendingLibraryService;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.LentItem;

import java.util.Date;

/**
 * Wraps LendingLibraryService. Lists, check-in and deletes hand back the whole response; dates go
 * out as yyyy-MM-dd.
 */
public class LendingLibraryApi extends MthApi {

    /**
     * Sent as the first argument of every service call below.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    private LendingLibraryService service = MthApi.getRestAdapter().create(LendingLibraryService.class);

    /**
     * limit and offset may be null, and are then left out.
     */
    public ApiResponse<LendingItem[]> getItems(String token, int teacherId, Integer limit, Integer offset) {
        return service.getAvailableItems(API_KEY, token, teacherId, limit, offset);
    }

    public ApiResponse<LentItem[]> getLentItems(String token, int teacherId, Integer limit, Integer offset) {
        return service.getLentItems(API_KEY, token, teacherId, limit, offset);
    }

    public String[] getItemTypes(String token, int teacherId) throws ServerException {
        // Unwraps the type names through getObject, which is why this list call, unlike getItems,
        // declares ServerException.
        return service.getItemTypes(API_KEY, token, teacherId).getObject();
    }

    /**
     * The typed type is not among the existing ones, so it is sent as a new type.
     */
    public LendingLibraryService.ResponseId addItemNewType(String token, int teacherId, String typeName, LendingItem item) throws ServerException {
        // The 1 after the author marks typeName as a type to create; item.getType() is still sent
        // in its own slot after it.
        return service.addItem(API_KEY, token, teacherId, item.getName(), item.getQuantity(), item.getAuthor(), 1,
                typeName, item.getType(), item.getTotalQuantity(), item.getSerialNumber(), item.getNotes()).getObject();
    }

    public LendingLibraryService.ResponseId addItemExistingType(String token, int teacherId, LendingItem item) throws ServerException {
        // Same fields as addItemNewType, but with 0 and a null type name, leaving item.getType()
        // as the only type given.
        return service.addItem(API_KEY, token, teacherId, item.getName(), item.getQuantity(), item.getAuthor(), 0,
                null, item.getType(), item.getTotalQuantity(), item.getSerialNumber(), item.getNotes()).getObject();
    }

    public boolean editItem(String token, int teacherId, LendingItem item) {
        // item.getId() picks the record; the flag is fixed at 0 with no type name, so an edit
        // through this method never sends a new type.
        return service.editItem(API_KEY, token, teacherId, item.getId(), item.getName(), item.getQuantity(), item.getAuthor(), 0,
                null, item.getType(), item.getTotalQuantity(), item.getSerialNumber(), item.getNotes()).isSucccess();
    }

    public ApiResponse<Object[]> deleteItem(String token, int teacherId, int itemId) {
        return service.deleteItem(API_KEY, token, teacherId, itemId);
    }

    public ApiResponse<Object[]> deleteLentItem(String token, int teacherId, int itemId) {
        return service.deleteLentItem(API_KEY, token, teacherId, itemId);
    }

    public ApiResponse<Object[]> checkIn(String token, int teacherId, int itemId) {
        return service.checkIn(API_KEY, token, teacherId, itemId);
    }

    /**
     * Lends an item that is created in the same call from libItem; typeName is its typed type.
     */
    public LendingLibraryService.ResponseId addNewLentItem(String token, int teacherId, int studentId, Date dueDate, Date lentOutDate,
                                                           String description, LendingItem libItem, String typeName) throws ServerException {
        // Passes no library id and a first flag of 1, so the item fields that follow describe the
        // item to create; the second 1 sits where addItem puts its new-type flag, so typeName goes
        // out as a new type.
        return service.addLentItem(API_KEY, token, teacherId, null, 1, studentId, Request.getDateFormatted(dueDate),
                Request.getDateFormatted(lentOutDate), description, libItem.getName(), libItem.getQuantity(), libItem.getAuthor(),
                1, typeName, libItem.getType(), libItem.getTotalQuantity(), libItem.getSerialNumber(), libItem.getNotes()).getObject();
    }

    public LendingLibraryService.ResponseId addExistingLentItem(String token, int teacherId, int studentId, Date dueDate, Date lentOutDate,
                                                                String description, int libraryId) throws ServerException {
        // The reverse of addNewLentItem: libraryId names the library item with flag 0, and all
        // nine item slots, the type flag among them, go as null.
        return service.addLentItem(API_KEY, token, teacherId, libraryId, 0, studentId, Request.getDateFormatted(dueDate),
                Request.getDateFormatted(lentOutDate), description, null, null, null, null, null, null, null, null, null).getObject();
    }

    public boolean editLentItem(String token, int teacherId, int studentId, int itemId, int libraryId, Date dueDate, Date lentOutDate, String description) {
        // The service takes itemId, libraryId and studentId in that order, unlike this method's
        // parameters, so the two orders must be kept matched when either changes.
        return service.editLentItem(API_KEY, token, teacherId, itemId, libraryId, studentId, Request.getDateFormatted(dueDate),
                Request.getDateFormatted(lentOutDate), description).isSucccess();
    }
}
