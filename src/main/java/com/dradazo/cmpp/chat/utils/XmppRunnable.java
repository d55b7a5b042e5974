/*
 * Background thread that logs in over XMPP and reports to a Handler with empty messages: 0 at
 * start, 1 when done, then a result code. It starts itself in the constructor, so the handler and
 * credentials must be ready before it is built.
 */
package com.dradazo.cmpp.chat.utils;

import android.os.Handler;

import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;

import org.jivesoftware.smack.XMPPException;

public class XmppRunnable extends Thread {

	public final static int LOGIN = 1000;
	private int TYPE = 0;
	private String[] up;
	private Handler loginHandler;
	private int loginCode = 200;

	public XmppRunnable(Handler loginHandler, int type, String[] up) {
		this.loginHandler = loginHandler;
		this.TYPE = type;
		this.up = up;
		start();
	}

	@Override
	public void run() {
		switch (TYPE) {
		case LOGIN:
			loginHandler.sendEmptyMessage(0);
			// up must hold the username at index 0 and the password at index 1.
			String username = up[0];
			String password = up[1];
			try {

				XmppUtils.getInstance().createConnection();

				XmppUtils.getInstance().getConnection()
						.login(username, password, "test");

			} catch (XMPPException e) {
				e.printStackTrace();
				// Without an XMPP error, loginCode stays 200 and the switch below turns it into
				// 404; 401, 409 and 502 pass through.
				if (e.getXMPPError() != null) {
					loginCode = e.getXMPPError().getCode();
				}
				switch (loginCode)
				{
					case 401: loginCode =  401;  break;
					case 409: loginCode =  409; break;
					case 502: loginCode =  502; break;
					default: loginCode =  404; break;
				}
				
			} catch (Exception e) {
				// Any other failure, such as one raised while creating the connection, reports
				// 502.
				loginCode = 502;
			}
			Logs.w(XmppRunnable.class, "loginCode = " + loginCode);
			loginHandler.sendEmptyMessage(1);
			// On success the code sent is 200, since loginCode starts at that value.
			loginHandler.sendEmptyMessage(loginCode);
			break;
		default:
			break;
		}
	}

}
