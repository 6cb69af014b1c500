package kt.Base.HandlerService;

public class HandlerServiceConfig {
	public static String uRLAddresString = "http://service.example:13007";
	public static String wPathAddresString = "http://203.0.113.10:8345/";
	public static String PathAddresString = uRLAddresString+"/";
}
