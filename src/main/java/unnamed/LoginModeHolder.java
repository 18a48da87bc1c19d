/*
 * Login event that carries a login mode string. It is empty until the constructor or setter
 * replaces it, and LoginModeStub is an empty nested class.
 */
package unnamed;

public class LoginModeHolder extends LoginStateEvent {
	private String loginmode = "";

	public LoginModeHolder(String loginmode){
		this.loginmode = loginmode;
	}

	public String getLoginmode() {
		return loginmode;
	}

	public void setLoginmode(String loginmode) {
		this.loginmode = loginmode;
	}

	public static class LoginModeStub {

	}

}
