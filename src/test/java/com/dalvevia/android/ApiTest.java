/*
 * Tests the API client against the stub server provided by the Host rule. The first test checks
 * that a failed login reaches a callback's onError as a ServerException carrying the server's
 * message. The second checks that calls need a valid token and that only the teacher may delete a
 * student. The third checks how FeeApi's two boolean flags select fees, credits or both.
 */
package com.dalvevia.android;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;

import android.app.Activity;

import com.dalvevia.android.async.NoOpServerCallTask;
import com.dalvevia.android.async.ServerCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;

import static org.junit.Assert.*;

/** The API layer against stubs/server: errors, tokens and permissions, FeeApi's exclusion code. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Rule public Host backend = new Host();

    private UserApi users;

    @Before
    public void setUp() {
        users = MthApi.getApi(MthApi.ApiTypes.USER_API);
    }

    @Test
    public void envelopeErrorBecomesServerExceptionWithTheServersMessage() throws Exception {
        // A one-element array lets the anonymous callback store the error where the test method
        // can read it.
        final Exception[] error = new Exception[1];
        new NoOpServerCallTask(Robolectric.setupActivity(Activity.class), new ServerCallback<User>() {
            public User execute() throws ServerException {
                return users.loginUser("teacher", "wrong");
            }

            public void onSuccess(User result) {
            }

            public void onError(Exception e) {
                error[0] = e;
            }
        }).execute();
        // The task finishes asynchronously, so the test waits until onError has run.
        Host.await(() -> error[0] != null);
        assertTrue(error[0] instanceof ServerException);
        // The check ignores case, and the actual message is used as the assertion text when it
        // fails.
        assertTrue(error[0].getMessage(), error[0].getMessage().toLowerCase().contains("password"));
    }

    @Test
    public void callsSendTheTokenAndThePermissionDecides() throws Exception {
        // This login uses an email address where other tests use the username; both reach the same
        // teacher.
        User teacher = users.loginUser("teacher@example.com", "teacher123");
        assertEquals(User.Permission.Teacher.toString(), teacher.getPermission());
        StudentApi students = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
        Student[] list = students.listStudents(teacher.getToken(), null, null);
        assertEquals(1, list.length);
        try {
            // Called directly, outside a callback, the proxy wraps the ServerException in
            // UndeclaredThrowableException, so the test checks the cause.
            students.listStudents("T1-unknown", null, null);
            fail();
        } catch (UndeclaredThrowableException expected) {
            assertTrue(expected.getCause() instanceof ServerException);
        }
        User parent = users.loginUser("pat", "parent123");
        assertEquals(User.Permission.FLP.toString(), parent.getPermission());
        try {
            // A parent with FLP permission is refused, and the server's exact text comes through
            // as the cause's message.
            students.deleteStudent(parent.getToken(), list[0].getId());
            fail();
        } catch (UndeclaredThrowableException expected) {
            assertEquals("Only the teacher may do this", expected.getCause().getMessage());
        }
        // The refused delete left the one student in place.
        assertEquals(1, students.listStudents(teacher.getToken(), null, null).length);
    }

    @Test
    public void feeListExclusionCode() throws Exception {
        User teacher = users.loginUser("teacher", "teacher123");
        int student = ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(teacher.getToken(), null, null)[0].getId();
        FeeApi fees = MthApi.getApi(MthApi.ApiTypes.FEE_API);
        // Two entries are created: a 25 fee and a -10 credit, since a credit is a negative amount.
        assertTrue(fees.addFee(teacher.getToken(), teacher.getId(), new int[]{student}, fee(25, "Books")));
        assertTrue(fees.addFee(teacher.getToken(), teacher.getId(), new int[]{student}, fee(-10, "Make-up")));
        // Both flags false or both true return everything. Only the first flag set returns the
        // credit; only the second set returns the fee.
        assertEquals(2, fees.listFeesOrCredits(teacher.getToken(), teacher.getId(), null, null, false, false).length);
        assertEquals(2, fees.listFeesOrCredits(teacher.getToken(), teacher.getId(), null, null, true, true).length);
        Fee[] credits = fees.listFeesOrCredits(teacher.getToken(), teacher.getId(), null, null, true, false);
        assertEquals(1, credits.length);
        // The amounts are floats, so they are compared within a tolerance of 0.001.
        assertEquals(-10f, credits[0].getCharge_amount(), 0.001);
        Fee[] onlyFees = fees.listFeesOrCredits(teacher.getToken(), teacher.getId(), null, null, false, true);
        assertEquals(1, onlyFees.length);
        assertEquals("Books", onlyFees[0].getCharge_reason());
    }

    private static Fee fee(float amount, String reason) {
        Fee fee = new Fee();
        fee.setCharge_date(new Date());
        fee.setCharge_amount(amount);
        fee.setCharge_reason(reason);
        return fee;
    }
}
