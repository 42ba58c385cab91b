/*
 * Declares the server operations the app relies on: name and email availability checks,
 * registration, login and logout, then reads and writes for students, mileage, files and folders,
 * calendar events and attendance, payments, fees, expenses, practice logs, invoices and billing.
 * The checks, registration, login and the builder-taking methods take no separate token; every
 * other operation takes a session token string next to its entity ids. Most write operations
 * report their outcome as a boolean. Read operations return one entity or an array of them.
 */
package com.dalvevia.android.api;

import com.dalvevia.android.api.requests.EventAttendancePaymentEditRequest;
import com.dalvevia.android.api.requests.EventListRequest;
import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.api.requests.resources.AddFileRequest;
import com.dalvevia.android.api.requests.resources.EditFileRequest;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.DiskSpace;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.EventCategory;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.ExpenseCategory;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.IncomeAndSpending;
import com.dalvevia.android.entities.IncomeAndSpendingReport;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.InvoicePreview;
import com.dalvevia.android.entities.Location;
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.PaymentCategory;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.entities.resources.Folder;

import java.util.Date;

/**
 * Parameter order is not uniform across this interface, so check each signature before calling it.
 * addMileage, deleteFee, fetchExpenseCategories and the expense writes take the token last.
 * deleteEvent takes it second. listPracticeLogsByFlp and listPracticeLogsByStudent put a search
 * key before it.
 */
public interface ServerService {

    /**
     * The availability checks run without a token, so they can be used before an account exists.
     */
    boolean isEmailUsed(String email);

    boolean isStudioNameUsed(String name);

    boolean isSubdomainUsed(String subdomain);

    /**
     * userID is a boxed Integer, so callers may pass null for it.
     */
    boolean isUserNameUsed(String userName, String studio, Integer userID);

    /**
     * Takes the login credentials, studio name and contact details in one call and returns the
     * created User.
     */
    User registerUser(String email, String password, String studioName,
                      String userName, String firstName, String lastName, String phone);

    /**
     * Returns the User object that later methods such as listFiles and the getEvents overloads
     * take as a parameter.
     */
    User loginUser(String userName, String password);

    void logoutUser(String token);

    /**
     * The Integer filter on this lookup and the next two is boxed, so null is an accepted value.
     */
    Location[] fetchLocations(String token, Integer filter);

    EventCategory[] fetchCategories(String token, Integer filter);

    PaymentCategory[] fetchPaymentCategories(String token, Integer filter);

    /**
     * teacherId may be null here. picklistStudents narrows by a search key only.
     */
    Student[] listStudents(String token, Integer teacherId, String searchKey);

    Student[] picklistStudents(String token, String searchKey);

    Student getStudent(String token, int StudentId);

    boolean addMileage(Mileage mileage, Integer id, String token);

    boolean editMileage(Mileage mileage, Integer id, String token);

    /**
     * Pages by a limit and a nullable offset. The token comes first here under the name
     * teacherToken.
     */
    Mileage[] listMileage(String teacherToken, int teacherId, int limit, Integer offset);

    boolean deleteMileage(String token, int mileageId);

    Student addStudent(String token, Student student);

    boolean editStudent(String token, Student student);

    boolean deleteStudent(String token, int deleteStudentId);

    boolean addFolder(String token, int folderId, String folderName, int ownerId);

    boolean editFolder(String token, int editFolderId, int folderId, String folderName, int ownerId);

    File[] listFiles(String token, User user, int folderId);

    Folder[] listFolders(String token, int folderId);

    boolean deleteFile(String token, int fileId, int ownerId);

    /**
     * addFile and editFile take a request builder rather than a built request, so the
     * implementation performs the build.
     */
    boolean addFile(String token, AddFileRequest.Builder builder);

    File fetchFile(String token, int userId, int fileId);

    Folder fetchFolder(String token, int userId, int folderId);

    boolean editFile(String token, EditFileRequest.Builder builder);

    boolean editStudentNote(String token, int selectedStudentId, String note);

    DiskSpace getDiskSpace(String token, int entityId);

    Event getEvent(String token, int eventId);

    /**
     * The three getEvents overloads widen step by step. The first filters by type only. The second
     * adds a date range and order. The third adds an event id, a limit and an excludeFiltered
     * value, all boxed so each may be null.
     */
    Event[] getEvents(String token, User user, EventListRequest.Type type);

    Event[] getEvents(String token, User user, Date startDate, Date endDate, Request.Order order, EventListRequest.Type type);

    Event[] getEvents(String token, User user, Date startDate, Date endDate, Integer eventId, Integer limit, Integer excludeFiltered, Request.Order order, EventListRequest.Type type);

    Event[] getNextEvents(String token, User user, Date startDate, int limit);

    String[] getEventDates(String token, int studentId, Date startDate, Date endDate);

    /**
     * Deletion and attendance edits name a single occurrence by a date string in addition to the
     * event id. Deletion also takes an Event.Scope, as does editEvent.
     */
    boolean deleteEvent(int eventId, String token, int ownerId, Event.Scope scope, String eventDate);

    boolean editAttendance(String token, int eventId, String eventDate, String attendance, String reason, boolean isPaid);

    boolean editEvent(String token, Event event, Event.Scope scope);

    /**
     * Takes only a builder, with no token argument, like addInvoice and previewInvoice.
     */
    boolean editAttendancePayments(EventAttendancePaymentEditRequest.Builder builder);

    boolean addEvent(String token, Event event);

    /**
     * accountId is boxed and may be null. The same shape is used for editPayment.
     */
    boolean addPayment(String token, Integer accountId, Payment payment);

    boolean editPayment(String token, Integer accountId, Payment payment);

    Payment [] listPayments(String token, int studentId, Date date, Request.Order order);

    Payment fetchPayments(String token, int studentId, int paymentId);

    boolean deletePayment(String token, int deletePayId);

    Transaction[] listTransactions(String token, Integer teacherId, String transactionId);

    /**
     * Takes two separate exclusion flags. FeeApi shows how such flags are folded into one code
     * before sending.
     */
    Fee[] listFeesOrCredits(String token, int studentId, String order, Request.Order excludeCharges, boolean excludeFees, boolean excludeCredits);

    Fee fetchFee(String token, int studentId);

    boolean editFee(String token, Fee fee);

    boolean deleteFee(int studentId, String token);

    Expense[] listExpenses(String token, int studentId, int offset, Integer limit);

    boolean deleteExpense(int deleteExpenseId, String token);

    ExpenseCategory[] fetchExpenseCategories(int entityId, String token);

    boolean addExpense(Expense expense, int ownerId, String token);

    boolean editExpense(Expense expense, int ownerId, String token);

    /**
     * The practice-log id here is a nullable Integer. The three list methods below share a search
     * key, token, offset and order, with differing argument order.
     */
    boolean addPracticeLog(String token, PracticeLog practiceLog, Integer PracticeLogId);

    boolean deletePracticeLog(String token, Integer PracticeLogId);

    boolean editPracticeLog(String token, PracticeLog practiceLog);

    PracticeLog[] listPracticeLogsByFlp(String searchKey, String token, int offset, Request.Order order);

    PracticeLog[] listPracticeLogsByStudent(String searchKey, String token, int offset, Request.Order order);

    PracticeLog[] listPracticeLogsByTeacher(String token, String searchKey, int offset, Request.Order order);

    boolean addFee(String token, Integer studentId, int[] ids, Fee fee);

    /**
     * fromDate and toDate are nullable Integers, unlike the Date values used by the event methods.
     */
    IncomeAndSpending getIncomeAndSpending(String token, int teacherId, Integer fromDate, Integer toDate);

    IncomeAndSpendingReport getIncomeAndSpendingReport(String token, int teacherId, Integer fromDate, Integer toDate);

    Bill[] listBills(String token);

    Bill[] listBillingHistory(String token, int filterItem);

    Flp[] listFlps(String token, Integer filter, String searchKey);

    Flp[] picklistFlps(String token, String searchKey);

    Flp getFlp(String token, int flpId);

    Invoice[] listInvoices(String token, int teacherId, String filter);

    InvoicePreview [] resendInvoice(String token, int filter, int invoiceId, boolean includeDetails);

    /**
     * Returns the created ids as an array. previewInvoice takes the same builder type and returns
     * a single preview instead.
     */
    Id[] addInvoice(InvoiceAddRequest.Builder builder);

    InvoicePreview previewInvoice(InvoiceAddRequest.Builder builder);

    boolean deleteFolder(String token, int selectedFolderId, int folderId);

    Invoice fetchInvoices(String token, int studentId);

    /**
     * Takes the push token as an int alongside a separate gcmToken string, the user's permission
     * and a test-mode flag.
     */
    boolean updatePushToken(String token, int pushToken, User.Permission permission, boolean testMode, String gcmToken);
}
