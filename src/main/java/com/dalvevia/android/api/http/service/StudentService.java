/*
 * Declares the synchronous Retrofit calls for students: listing, picklist and single fetch by
 * query, add and edit with a StudentAddRequest body, and form posts for delete, notes and
 * announcements. Calls that act on one student send its id but no teacher id. Username validation
 * declares the checked ServerException, so its callers must handle it.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.requests.StudentAddRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Student;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface StudentService {
    /**
     * teacherId and status can be null and are then omitted from the query.
     */
    @Headers("version: 2.7")
    @GET("/api_student/list")
    ApiResponse<Student[]> listStudents(@Query("api_key") String apiKey,
                                        @Query("token") String token,
                                        @Query("teacher_id") Integer teacherId,
                                        @Query("status") String status);

    /**
     * teacherId is a String here but an Integer in listStudents; both are rendered with toString,
     * so 12 and "12" both send teacher_id=12.
     */
    @Headers("version: 2.7")
    @GET("/api_student/picklist")
    ApiResponse<Student[]> picklistStudents(@Query("api_key") String apiKey,
                                            @Query("token") String token,
                                            @Query("teacher_id") String teacherId);

    /**
     * Fetches one student by id, without a teacher id.
     */
    @Headers("version: 2.7")
    @GET("/api_student/fetch")
    ApiResponse<Student> getStudent(@Query("api_key") String apiKey,
                                    @Query("token") String token,
                                    @Query("id") int id);

    /**
     * Add and edit share StudentAddRequest and both return the resulting Student.
     */
    @Headers("version: 2.7")
    @POST("/api_student/addstudent")
    ApiResponse<Student> addStudent(@Body StudentAddRequest request);

    @Headers("version: 2.7")
    @POST("/api_student/editstudent")
    ApiResponse<Student> editStudent(@Body StudentAddRequest request);

    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_student/delete")
    ApiResponse<Object[]> deleteStudent(@Field("api_key") String apiKey,
                                        @Field("token") String token,
                                        @Field("id") int studentId);

    /**
     * Replaces the notes of the given student with the posted string.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_student/edit_notes")
    ApiResponse<Object[]> editStudentNote(@Field("api_key") String apiKey,
                                          @Field("token") String token,
                                          @Field("id") int studentId,
                                          @Field("notes") String note);

    /**
     * loginId is boxed, so a null value omits it from the query.
     */
    @Headers("version: 2.7")
    @GET("/api_student/validate_username")
    ApiResponse<Object[]> isUserNameUsed(@Query("api_key") String apiKey,
                                         @Query("token") String token,
                                         @Query("username") String userName,
                                         @Query("login_id") Integer loginId) throws ServerException;

    /**
     * Each element of studentIds becomes a repeated student_ids[] form field; for example {4, 9}
     * posts two fields.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_student/announcement")
    ApiResponse<Object[]> sendAnnouncement(@Field("api_key") String apiKey,
                                           @Field("token") String token,
                                           @Field("student_ids[]") int[] studentIds,
                                           @Field("message") String message);
}
