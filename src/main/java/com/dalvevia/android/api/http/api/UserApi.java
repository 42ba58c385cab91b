/*
 * Wraps the user web service for login, logout, registration, push tokens and availability checks,
 * each call carrying the class API key. Login and registration return the parsed User and declare
 * ServerException. The availability checks turn the reply's success flag, or the ServerException
 * raised instead, into an "already used" boolean.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.UserService;
import com.dalvevia.android.api.requests.LoginRequest;
import com.dalvevia.android.entities.User;

public class UserApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private UserService service = MthApi.getRestAdapter().create(UserService.class);

    /**
     * @param email    user email
     * @param password user password
     * @return User instance;
     */
    public User loginUser(String email, String password) throws ServerException {
        LoginRequest request = new LoginRequest(email, password, "1", API_KEY);
        return service.loginUser(API_KEY, email, password, 1).getObject();
    }

    public void logoutUser(String authId) {
        // The reply is ignored and no exception is declared, so a failed logout is not reported to
        // the caller.
        service.logoutUser(API_KEY, authId);
    }

    public User registerUser(String email, String password, String verifyPassword, String firstName,
                             String lastName, String studioName, String subdomain) throws ServerException {

        return service.registerUser(API_KEY,
                email, password, verifyPassword, firstName, lastName, studioName,
                subdomain).getObject();
    }

    /**
     * force is sent as an integer, 1 for true and 0 for false. permission is sent as the string
     * its toString() gives.
     */
    public boolean updatePushToken(String token, int userId, User.Permission permission, boolean force, String deviceToken) {
        return service.updatePushToken(API_KEY,
                token,
                userId,
                permission.toString(),
                (force ? 1 : 0),
                deviceToken).isSucccess();
    }

    /**
     * A successful check means the email is free, so the negated flag yields false. A
     * ServerException is handed to isUsedReply with the message for a taken email. The subdomain
     * and studio name checks below repeat this pattern with their own messages.
     */
    public boolean isEmailUsed(String email) throws ServerException {
        try {
            return !service.isEmailUsed(API_KEY, email).isSucccess();
        } catch (ServerException e) {
            return isUsedReply(e, "Email already in use");
        }
    }

    public boolean isSubdomainUsed(String subdomain) throws ServerException {
        try {
            return !service.isSubdomainUsed(API_KEY, subdomain).isSucccess();
        } catch (ServerException e) {
            return isUsedReply(e, "Subdomain already in use");
        }
    }

    public boolean isStudioNameUsed(String studioName) throws ServerException {
        try {
            return !service.isStudioNameUsed(API_KEY, studioName).isSucccess();
        } catch (ServerException e) {
            return isUsedReply(e, "Studio name already in use");
        }
    }
}
