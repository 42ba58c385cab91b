/*
 * Declares the synchronous Retrofit calls for a teacher's lending library, covering both the
 * catalogue of lendable items and the records of items lent out. Every call sends the same version
 * header and the api key, session token and teacher id. Reads pass their arguments as query
 * parameters and writes as form fields. The two add calls return the new record's id in
 * ResponseId, while edits, deletes and check-in return an untyped array. Because each method
 * blocks until the response is parsed, callers must invoke them off the Android main thread.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.LentItem;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface LendingLibraryService {

    /**
     * Fetches a single catalogue item by its id, scoped to the teacher.
     */
    @Headers("version: 2.7")
    @GET("/api_lenditems/fetch_library")
    ApiResponse<LendingItem> fetchItem(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("id") int itemId);

    /**
     * limit and offset are boxed so either can be null, and Retrofit drops a null query parameter;
     * for example limit 20 with a null offset sends only limit=20.
     */
    @Headers("version: 2.7")
    @GET("/api_lenditems/library_list")
    ApiResponse<LendingItem[]> getAvailableItems(@Query("api_key") String apiKey,
                                                 @Query("token") String token,
                                                 @Query("teacher_id") int teacherId,
                                                 @Query("limit") Integer limit,
                                                 @Query("offset") Integer offset);

    /**
     * quantity and newType are primitives, so they are always sent even when 0; only totalQuantity
     * and the String fields can be left out of the form by passing null.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/add_library_item")
    ApiResponse<ResponseId> addItem(@Field("api_key") String apiKey,
                                     @Field("token") String token,
                                     @Field("teacher_id") int teacherId,
                                     @Field("name") String name,
                                     @Field("quantity") int quantity,
                                     @Field("author") String author,
                                     @Field("new_type") int newType,
                                     @Field("new_type_name") String newTypeName,
                                     @Field("type") String type,
                                     @Field("total_quantity") Integer totalQuantity,
                                     @Field("serial_number") String serialNumber,
                                     @Field("notes") String notes);

    /**
     * The item's name is posted under the title field here but under name in addItem, so keep that
     * difference if the parameters are renamed; the id selects the item to update.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/edit_library")
    ApiResponse<Object[]> editItem(@Field("api_key") String apiKey,
                                      @Field("token") String token,
                                      @Field("teacher_id") int teacherId,
                                      @Field("id") int itemId,
                                      @Field("title") String name,
                                      @Field("quantity") int quantity,
                                      @Field("author") String author,
                                      @Field("new_type") int newType,
                                      @Field("new_type_name") String newTypeName,
                                      @Field("type") String type,
                                      @Field("total_quantity") Integer totalQuantity,
                                      @Field("serial_number") String serialNumber,
                                      @Field("notes") String notes);

    /**
     * Deletes a catalogue item by id; the form carries only credentials, teacher and item id.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/delete_library")
    ApiResponse<Object[]> deleteItem(@Field("api_key") String apiKey,
                                     @Field("token") String token,
                                     @Field("teacher_id") int teacherId,
                                     @Field("id") int itemId);

    /**
     * Pages through lent records with the same nullable limit and offset handling as
     * getAvailableItems.
     */
    @Headers("version: 2.7")
    @GET("/api_lenditems/lent_item_list")
    ApiResponse<LentItem[]> getLentItems(@Query("api_key") String apiKey,
                                                 @Query("token") String token,
                                                 @Query("teacher_id") int teacherId,
                                                 @Query("limit") Integer limit,
                                                 @Query("offset") Integer offset);

    /**
     * Returns one LentItem for the given id, not a list.
     */
    @Headers("version: 2.7")
    @GET("/api_lenditems/fetch_lent_item")
    ApiResponse<LentItem> fetchLentItems(@Query("api_key") String apiKey,
                                         @Query("token") String token,
                                         @Query("teacher_id") int teacherId,
                                         @Query("id") int itemId);

    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/delete_lent_item")
    ApiResponse<Object[]> deleteLentItem(@Field("api_key") String apiKey,
                                         @Field("token") String token,
                                         @Field("teacher_id") int teacherId,
                                         @Field("id") int itemId);

    /**
     * Dates go out as plain strings, so the caller must format them before the call. libraryId and
     * studentId are primitives here and are always sent, unlike addLentItem, where libraryId is
     * boxed.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/edit_lent_item")
    ApiResponse<Object[]> editLentItem(@Field("api_key") String apiKey,
                                   @Field("token") String token,
                                   @Field("teacher_id") int teacherId,
                                   @Field("id") int itemId,
                                   @Field("library_id") int libraryId,
                                   @Field("student_id") int studentId,
                                   @Field("due_date") String dueDate,
                                   @Field("lent_out_date") String lentOutDate,
                                   @Field("description") String description);

    /**
     * Check-in posts only the lent record's id alongside the credentials.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/check_in")
    ApiResponse<Object[]> checkIn(@Field("api_key") String apiKey,
                                     @Field("token") String token,
                                     @Field("teacher_id") int teacherId,
                                     @Field("id") int itemId);

    /**
     * Returns the item types as plain strings.
     */
    @Headers("version: 2.7")
    @GET("/api_lenditems/type_data")
    ApiResponse<String[]> getItemTypes(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId);

    /**
     * Besides the lending fields, this call carries the same item fields as addItem. Most of those
     * are boxed here, so passing null for them leaves them out of the form. createNewItem and
     * studentId are primitives and are always sent.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_lenditems/add_lent_item")
    ApiResponse<ResponseId> addLentItem(@Field("api_key") String apiKey,
                                            @Field("token") String token,
                                            @Field("teacher_id") int teacherId,
                                            @Field("library_id") Integer libraryId,
                                            @Field("create_new_item") int createNewItem,
                                            @Field("student_id") int studentId,
                                            @Field("due_date") String dueDate,
                                            @Field("lent_out_date") String lentOutDate,
                                            @Field("description") String description,
                                            @Field("name") String name,
                                            @Field("quantity") Integer quantity,
                                            @Field("author") String author,
                                            @Field("new_type") Integer newType,
                                            @Field("new_type_name") String newTypeName,
                                            @Field("type") String type,
                                            @Field("total_quantity") Integer totalQuantity,
                                            @Field("serial_number") String serialNumber,
                                            @Field("notes") String notes);

    /**
     * Payload for addItem and addLentItem; id is an int, so it stays 0 if the response does not
     * set it.
     */
    class ResponseId {
        public int id;
    }
}
