/*
 * Declares the synchronous Retrofit calls for a file and folder resource store: listing and
 * fetching files, creating, editing and deleting folders, a multipart file upload, disk-space
 * lookup and a body-based file edit. Most calls identify the teacher; the upload instead sends
 * every value as a TypedString part. deleteFile and getDiskSpace both return a DiskSpace.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.requests.resources.EditFileRequest;
import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.DiskSpace;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.entities.resources.Folder;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface ResourcesService {

    /**
     * permission and the three ids can be null and are then dropped; level is a primitive and is
     * always sent.
     */
    @Headers("version: 2.7")
    @GET("/api_resources/list")
    ApiResponse<File[]> listFiles(@Query("api_key") String apiKey,
                                  @Query("token") String token,
                                  @Query("permission") String permission,
                                  @Query("teacher_id") Integer teacherId,
                                  @Query("student_id") Integer studentId,
                                  @Query("flp_id") Integer studentLessonParticipantId,
                                  @Query("level") int plan);

    /**
     * Fetches one file by id for the teacher.
     */
    @Headers("version: 2.7")
    @GET("/api_resources/fetch_file")
    ApiResponse<File> fetchFile(@Query("api_key") String apiKey,
                                @Query("token") String token,
                                @Query("teacher_id") int teacherId,
                                @Query("id") int fileId);

    /**
     * parentFolderId is a primitive and is always sent; the result is an array of Id.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_resources/add_folder")
    ApiResponse<Id[]> addFolder(@Field("api_key") String apiKey,
                                @Field("token") String token,
                                @Field("teacher_id") int teacherId,
                                @Field("folder_name") String folderName,
                                @Field("parent_id") int parentFolderId);

    /**
     * Takes the same name and parent fields as addFolder, plus the id of the folder to change.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_resources/edit_folder")
    ApiResponse<Object[]> editFolder(@Field("api_key") String apiKey,
                                     @Field("token") String token,
                                     @Field("teacher_id") int teacherId,
                                     @Field("id") int id,
                                     @Field("folder_name") String folderName,
                                     @Field("parent_id") int parentFolderId);

    /**
     * Deletes a folder by id, scoped to the teacher.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_resources/delete_folder")
    ApiResponse<Object[]> deleteFolder(@Field("api_key") String apiKey,
                                       @Field("token") String token,
                                       @Field("teacher_id") int teacherId,
                                       @Field("id") int id);

    /**
     * Unlike deleteFolder, this returns a DiskSpace instead of an untyped array.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_resources/delete_file")
    ApiResponse<DiskSpace> deleteFile(@Field("api_key") String apiKey,
                                      @Field("token") String token,
                                      @Field("teacher_id") int teacherId,
                                      @Field("id") int id);

    /**
     * Every part except the file is a TypedString, so the caller must turn numbers into strings
     * first. Retrofit leaves out parts passed as null. The student id slots are four fixed indexed
     * parts, so one upload carries at most four student ids, and unused slots can be passed as
     * null.
     */
    @Headers("version: 2.7")
    @Multipart
    @POST("/api_resources/add_file_ios")
    ApiResponse<File> addFile(@Part("api_key") TypedString apiKey,
                              @Part("token") TypedString token,
                              @Part("teacher_id") TypedString teacherId,
                              @Part("permission") TypedString permission,
                              @Part("student_id") TypedString studentId,
                              @Part("flp_id") TypedString studentLessonParticipantId,
                              @Part("name") TypedString fileName,
                              @Part("description") TypedString description,
                              @Part("fileUpload") TypedFile file,
                              @Part("folder_id") TypedString folderId,
                              @Part("new_folder") TypedString isNewFolder,
                              @Part("folder_name") TypedString newFolderName,
                              @Part("view_type") TypedString viewType,
                              @Part("student_ids[0]") TypedString studentIds0,
                              @Part("student_ids[1]") TypedString studentIds1,
                              @Part("student_ids[2]") TypedString studentIds2,
                              @Part("student_ids[3]") TypedString studentIds3);

    /**
     * Fetches one folder by id for the teacher.
     */
    @Headers("version: 2.7")
    @GET("/api_resources/fetch_folder")
    ApiResponse<Folder> fetchFolder(@Query("api_key") String apiKey,
                                    @Query("token") String token,
                                    @Query("teacher_id") int teacherId,
                                    @Query("id") int folderId);

    /**
     * Lists the teacher's folders with no paging parameters.
     */
    @Headers("version: 2.7")
    @GET("/api_resources/folder_list")
    ApiResponse<Folder[]> listFolders(@Query("api_key") String apiKey,
                                      @Query("token") String token,
                                      @Query("teacher_id") int teacherId);

    /**
     * Although it only reads, this is a form POST, so arguments go in the body, not the query.
     */
    @Headers("version: 2.7")
    @FormUrlEncoded
    @POST("/api_resources/disk_space")
    ApiResponse<DiskSpace> getDiskSpace(@Field("api_key") String apiKey,
                                        @Field("token") String token,
                                        @Field("teacher_id") int teacherId);

    /**
     * The whole edit travels in EditFileRequest, and the updated File is returned.
     */
    @Headers("version: 2.7")
    @POST("/api_resources/edit_file")
    ApiResponse<File> editFile(@Body EditFileRequest editFileRequest);

}
