/*
 * Declares the synchronous, read-only Retrofit GET calls for teacher reports. Six of the eleven
 * calls return a PdfReport, built from date, period and format strings that the caller formats.
 * The rest return structured data: income and spending, expenses, contacts and students owing.
 * Array filters use bracketed names, which Retrofit repeats once for each element.
 */
package com.dalvevia.android.api.http.service;

import com.dalvevia.android.api.responses.ApiResponse;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.IncomeAndSpending;
import com.dalvevia.android.entities.IncomeAndSpendingReport;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.entities.reports.Owing;
import com.dalvevia.android.entities.reports.PdfReport;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface ReportService {

    /**
     * Each element of students becomes its own flp_ids[] parameter; for example {3, 7} sends
     * flp_ids[]=3 and flp_ids[]=7.
     */
    @Headers("version: 2.7")
    @GET("/api_report/earnings")
    ApiResponse<PdfReport> getEarnings(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("start_date") String startDate,
                                       @Query("end_date") String endDate,
                                       @Query("period") String period,
                                       @Query("format") String format,
                                       @Query("flp_ids[]") int[] students);


    /**
     * year and month are both boxed here, so either may be null and is then omitted.
     */
    @Headers("version: 2.7")
    @GET("/api_report/income_spending_report")
    ApiResponse<IncomeAndSpendingReport> getIncomeAndSpendingReport(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("year") Integer invoiceYear,
                                       @Query("month") Integer invoiceMonth);

    /**
     * Same parameters as getIncomeAndSpendingReport but a different path and result type.
     */
    @Headers("version: 2.7")
    @GET("/api_report/income_and_spending")
    ApiResponse<IncomeAndSpending> getIncomeAndSpending(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("year") Integer invoiceYear,
                                       @Query("month") Integer invoiceMonth);

    /**
     * Takes a start and end date string instead of year and month, and returns a PdfReport.
     */
    @Headers("version: 2.7")
    @GET("/api_report/income_spending_v2")
    ApiResponse<PdfReport> getIncomeAndSpending2(@Query("api_key") String apiKey,
                                                        @Query("token") String token,
                                                        @Query("teacher_id") int teacherId,
                                                        @Query("start_date") String startDate,
                                                        @Query("end_date") String endDate);

    /**
     * year is a primitive and always sent, unlike the income calls; month may be null.
     */
    @Headers("version: 2.7")
    @GET("/api_report/expenses")
    ApiResponse<Expense[]> listExpenses(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("year") int invoiceYear,
                                       @Query("month") Integer invoiceMonth);

    /**
     * sendEmail is an int flag and is always sent; flpIds expands to repeated flp_ids[] values.
     */
    @Headers("version: 2.7")
    @GET("/api_report/student_account_summary")
    ApiResponse<PdfReport> getStudentAccountSummary(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("start_date") String startDate,
                                       @Query("send_email") int sendEmail,
                                       @Query("flp_ids[]") int[] flpIds);

    /**
     * Takes the same range, period and format strings as getEarnings, plus an order string.
     */
    @Headers("version: 2.7")
    @GET("/api_report/mileage")
    ApiResponse<PdfReport> getMileage(@Query("api_key") String apiKey,
                                               @Query("token") String token,
                                               @Query("teacher_id") int teacherId,
                                               @Query("start_date") String startDate,
                                               @Query("end_date") String endDate,
                                               @Query("period") String period,
                                               @Query("format") String format,
                                               @Query("order") String order);

    /**
     * status_list[] is bound three times, so up to three statuses go out as repeated values.
     * Passing null drops only that slot; for example, with sl1 and sl2 set and sl3 null, two
     * values are sent.
     */
    @Headers("version: 2.7")
    @GET("/api_report/student_contact_list_report")
    ApiResponse<Contact[]> getStudentContactListReport(@Query("api_key") String apiKey,
                                               @Query("token") String token,
                                               @Query("teacher_id") int teacherId,
                                               @Query("status_list[]") String sl1,
                                               @Query("status_list[]") String sl2,
                                               @Query("status_list[]") String sl3);

    /**
     * Uses the same three-slot status pattern as getStudentContactListReport, plus studentIds
     * expanded to repeated student_ids[] values.
     */
    @Headers("version: 2.7")
    @GET("/api_report/lessons_taught_v2")
    ApiResponse<PdfReport> getLessonTaught(@Query("api_key") String apiKey,
                                                       @Query("token") String token,
                                                       @Query("teacher_id") int teacherId,
                                                       @Query("start_date") String startDate,
                                                       @Query("end_date") String endDate,
                                                       @Query("period") String period,
                                                       @Query("format") String format,
                                                       @Query("status_list[]") String sl1,
                                                       @Query("status_list[]") String sl2,
                                                       @Query("status_list[]") String sl3,
                                                       @Query("student_ids[]") Integer[] studentIds);

    /**
     * send is an int flag and is always sent; the date is a caller-formatted string.
     */
    @Headers("version: 2.7")
    @GET("/api_report/daily_summary_v2")
    ApiResponse<PdfReport> getDailySummary2(@Query("api_key") String apiKey,
                                       @Query("token") String token,
                                       @Query("teacher_id") int teacherId,
                                       @Query("date") String date,
                                       @Query("send_daily_summary") int send);

    /**
     * Orders the owing list by the given order string.
     */
    @Headers("version: 2.7")
    @GET("/api_report/students_owning")
    ApiResponse<Owing[]> getStudentsOwning(@Query("api_key") String apiKey,
                                                  @Query("token") String token,
                                                  @Query("teacher_id") int teacherId,
                                                  @Query("order") String order);
}
