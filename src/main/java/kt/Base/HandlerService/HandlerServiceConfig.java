/*
 * Holds the service base addresses, each passed through Host so a kt.service.host system property
 * can redirect host and port; PathAddresString adds a trailing slash.
 */
package kt.Base.HandlerService;

public class HandlerServiceConfig {
	public static String uRLAddresString = Host("http://service.example:13007");
	public static String wPathAddresString = Host("http://203.0.113.10:8345/");
	public static String PathAddresString = uRLAddresString+"/";

	/*@description: 设置 kt.service.host（如 http://127.0.0.1:8080）时，地址的主机和端口换成它；未设置时地址不变*/
	public static String Host(String address) {
		String host = System.getProperty("kt.service.host");
		return host == null ? address : address.replaceFirst("^http://[^/]+", host);
	}
}
