/*
 * Builds report requests on ReportService, each led by API_KEY, token and teacherId, and unwraps
 * every payload with getObject, so every method declares ServerException. Enum and order arguments
 * pass through text, booleans go out as 1 or 0, and student id arrays go as given except in
 * getLessonTaught, which boxes them first. Most reports come back as a PdfReport; the contact,
 * owing and expense lists and the income figures come back as their own types.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.ReportService;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.IncomeAndSpending;
import com.dalvevia.android.entities.IncomeAndSpendingReport;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.entities.reports.Owing;
import com.dalvevia.android.entities.reports.PdfReport;

import java.util.Date;

/**
 * Wraps ReportService. Dates go out as yyyy-MM-dd; period and format as their names.
 */
public class ReportApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    /** How a PDF report groups its rows. */
    public enum ReportPeriod {
        Day, Week, Month, Year
    }

    /** How much a PDF report shows. */
    public enum ReportFormat {
        Summary, Detailed
    }

    private ReportService service = MthApi.getRestAdapter().create(ReportService.class);

    /**
     * Null stays null, so an omitted period, format, status or order is sent as null rather than
     * the text "null"; anything else is sent as its toString.
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    public PdfReport getEarnings(String token, int teacherId, Date startDate, Date endDate, ReportPeriod period, ReportFormat format, int[] studentIds) throws ServerException {
        return service.getEarnings(API_KEY, token, teacherId, Request.getDateFormatted(startDate),
                Request.getDateFormatted(endDate), text(period), text(format), studentIds).getObject();
    }

    public IncomeAndSpendingReport getIncomeAndSpendingReport(String token, int teacherId, int year, int month) throws ServerException {
        // year and month are plain ints here, so both are always sent; getIncomeAndSpending takes
        // them boxed.
        return service.getIncomeAndSpendingReport(API_KEY, token, teacherId, year, month).getObject();
    }

    /**
     * year and month may be null (all time, or a whole year).
     */
    public IncomeAndSpending getIncomeAndSpending(String token, int teacherId, Integer year, Integer month) throws ServerException {
        return service.getIncomeAndSpending(API_KEY, token, teacherId, year, month).getObject();
    }

    public PdfReport getIncomeAndSpending2(String token, int teacherId, Date startDate, Date endDate) throws ServerException {
        return service.getIncomeAndSpending2(API_KEY, token, teacherId, Request.getDateFormatted(startDate),
                Request.getDateFormatted(endDate)).getObject();
    }

    /**
     * Only month is boxed, so year is always sent.
     */
    public Expense[] listExpenses(String token, int teacherId, int year, Integer month) throws ServerException {
        return service.listExpenses(API_KEY, token, teacherId, year, month).getObject();
    }

    public PdfReport getStudentAccountSummary(String token, int teacherId, Date startDate, boolean sendEmail, int[] studentIds) throws ServerException {
        // sendEmail goes out as 1 for true and 0 for false; the student ids pass as the int array
        // given.
        return service.getStudentAccountSummary(API_KEY, token, teacherId, Request.getDateFormatted(startDate),
                sendEmail ? 1 : 0, studentIds).getObject();
    }

    public PdfReport getMileage(String token, int teacherId, Date startDate, Date endDate, ReportPeriod period, ReportFormat format, Request.Order order) throws ServerException {
        // Same date, period and format handling as getEarnings, with the order added as text.
        return service.getMileage(API_KEY, token, teacherId, Request.getDateFormatted(startDate),
                Request.getDateFormatted(endDate), text(period), text(format), text(order)).getObject();
    }

    /**
     * Up to three statuses; null ones are left out.
     */
    public Contact[] getStudentContactListReport(String token, int teacherId, Student.Status s1, Student.Status s2, Student.Status s3) throws ServerException {
        return service.getStudentContactListReport(API_KEY, token, teacherId, text(s1), text(s2), text(s3)).getObject();
    }

    public PdfReport getLessonTaught(String token, int teacherId, Date startDate, Date endDate, ReportPeriod period, ReportFormat format,
                                     Student.Status s1, Student.Status s2, Student.Status s3, int[] studentIds) throws ServerException {
        // Copies the ids into an Integer array for the service call: null stays null, an empty
        // array gives an empty one, and {4, 9} becomes the boxed {4, 9}.
        Integer[] ids = null;
        if (studentIds != null) {
            ids = new Integer[studentIds.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = studentIds[i];
            }
        }
        return service.getLessonTaught(API_KEY, token, teacherId, Request.getDateFormatted(startDate),
                Request.getDateFormatted(endDate), text(period), text(format), text(s1), text(s2), text(s3), ids).getObject();
    }

    public PdfReport getDailySummary2(String token, int teacherId, Date date, boolean sendDailySummary) throws ServerException {
        // sendDailySummary becomes 1 or 0, as sendEmail does above.
        return service.getDailySummary2(API_KEY, token, teacherId, Request.getDateFormatted(date),
                sendDailySummary ? 1 : 0).getObject();
    }

    public Owing[] getStudentsOwning(String token, int teacherId, Request.Order order) throws ServerException {
        // A null order is sent as null.
        return service.getStudentsOwning(API_KEY, token, teacherId, text(order)).getObject();
    }
}
