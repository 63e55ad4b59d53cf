package standin.chat;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;

import standin.server.rest.ChatUsersApi;

/**
 * Stand-in for the chat server's user store: the chat accounts are the server stand-in's members
 * (the same accounts as the rest of the app). A user logs in with the name the chat login sends
 * (the member's login name or phone number) and the member's password in clear text, checked
 * against the digest that the member data keeps. Accounts are made by registering with the app,
 * not through the chat server.
 */
final class ChatAccounts implements UserAuthorization, AccountManagement {

    @Override
    public boolean verifyCredentials(Entity jid, String passwordCleartext, Object credentials) {
        return jid.getNode() != null && ChatUsersApi.passwordMatches(jid.getNode(), passwordCleartext);
    }

    @Override
    public boolean verifyCredentials(String username, String passwordCleartext, Object credentials) {
        int at = username.indexOf('@');
        return ChatUsersApi.passwordMatches(at < 0 ? username : username.substring(0, at), passwordCleartext);
    }

    @Override
    public boolean verifyAccountExists(Entity jid) {
        return jid.getNode() != null && ChatUsersApi.member(jid.getNode()) != null;
    }

    @Override
    public void addUser(Entity username, String password) throws AccountCreationException {
        throw new AccountCreationException("chat accounts are the members who registered with the app");
    }

    @Override
    public void changePassword(Entity username, String password) throws AccountCreationException {
        throw new AccountCreationException("the password is the member's, changed in the app");
    }
}
