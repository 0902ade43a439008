package kik.core.model;

/** Stand-in for the chat client's user record. */
public class UserInfo {
    public String username;
    public String firstName;
    public String lastName;
    public String email;
    public String photoUrl;
    public java.util.Date birthday;

    public UserInfo(String username, String firstName, String lastName, String email) {
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /** The first and last name joined by a space; a missing part is left out. */
    public String getDisplayName() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }
}
