/*
 * Stand-in for the forum's web server (the one R.string.server_api points at), for tests and local runs.
 * JDK only (com.sun.net.httpserver). One URL "/api": the API method travels in the "method" parameter,
 * by GET query, form POST or multipart POST; every call is signed (md5 of the sorted, encoded params
 * plus the app key). Replies are {"code":0,"result":...}; other codes carry "msg", -102 = login needed
 * or session expired. Data (users, forums, threads, posts, images, messages, follows, favourites,
 * sign-ins, feedback) lives in memory; it starts with a few forums and nothing else.
 * Also served: uploaded images (/img/N.jpg, thumbnails /img/N_s.jpg), an offered APK (/apk/...),
 * and the outside "color search" host (/cloud.php, {"info":[{tid,subject}]}).
 * Run alone: java stubs/server/stubs/ForumServer.java [port] [key]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ForumServer {
	static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

	static class U { int uid, sex, punchDays, seenMsg, seenAt, seenComment, seenFan; String name, email, pass, icon = "", address = ""; LocalDate punchDay; Set<Integer> favs = new LinkedHashSet<>(); }
	static class F { int fid, parent; String name; F(int f, int p, String n) { fid = f; parent = p; name = n; } }
	static class T { int tid, fid, uid, hits; String subject, text, html; long time, lastTime; List<Integer> imgs = new ArrayList<>(); }
	static class P { int pid, tid, uid, floor, replyTo; String text, html; long time; List<Integer> imgs = new ArrayList<>(); }
	static class Img { int id, tid, pid; byte[] data, thumb; }
	static class Follow { int seq, from, to; }
	static class Rel { int id, a, b, root; String title; }
	static class Msg { int id, rel, from, to; String title, html; long time; boolean read; }
	static class Mention { int seq, uid, tid, pid; }
	static class Sess { int uid; }
	static class ApiError extends RuntimeException { final int code; ApiError(int c, String m) { super(m); code = c; } }

	private final String key;
	private HttpServer http;
	private ExecutorService pool;
	private final List<U> users = new ArrayList<>();
	private final List<F> forums = new ArrayList<>();
	private final List<T> threads = new ArrayList<>();
	private final List<P> posts = new ArrayList<>();
	private final List<Img> imgs = new ArrayList<>();
	private final List<Follow> follows = new ArrayList<>();
	private final List<Rel> rels = new ArrayList<>();
	private final List<Msg> msgs = new ArrayList<>();
	private final List<Mention> mentions = new ArrayList<>();
	private final Map<String, Sess> sessions = new HashMap<>();
	private final Map<String, Integer> searches = new LinkedHashMap<>();
	private final List<String> feedbacks = new ArrayList<>();
	private final Random random = new Random();
	private int followSeq, mentionSeq;
	private long clock;
	private boolean allowRegister = true;
	private String updateVersion, updateDescription;
	private byte[] updateApk, avatar;

	public ForumServer(String key) {
		this.key = key;
		String[][] groups = { { "综合讨论", "灌水闲聊", "新闻资讯" }, { "兴趣爱好", "摄影天地", "数码科技" }, { "站务管理", "意见建议" } };
		for (String[] g : groups) {
			int parent = forums.size() + 1;
			forums.add(new F(parent, 0, g[0]));
			for (int i = 1; i < g.length; i++) forums.add(new F(forums.size() + 1, parent, g[i]));
		}
	}

	// ---------------------------------------------------------------- lifecycle
	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api", ex -> serve(ex, this::api));
		http.createContext("/cloud.php", ex -> serve(ex, this::colorSearch));
		http.createContext("/img/", ex -> serve(ex, this::image));
		http.createContext("/apk/", ex -> serve(ex, this::apk));
		pool = Executors.newFixedThreadPool(4);
		http.setExecutor(pool);
		http.start();
	}

	public int port() { return http.getAddress().getPort(); }
	public String base() { return "http://127.0.0.1:" + port(); }
	public String apiUrl() { return base() + "/api"; }
	public void stop() { if (http != null) http.stop(0); if (pool != null) pool.shutdownNow(); }

	public static void main(String[] args) throws IOException {
		ForumServer s = new ForumServer(args.length > 1 ? args[1] : "pwmob-stand-in-key");
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("stand-in forum server: " + s.apiUrl() + "  (color search: " + s.base() + "/cloud.php)");
	}

	// ---------------------------------------------------------------- Java-side controls (tests, README)
	/** Offers an update: version.check then answers updateType 2 and serves the APK bytes at downloadUrl. */
	public synchronized void offerUpdate(String version, String description, byte[] apk) { updateVersion = version; updateDescription = description; updateApk = apk; }
	/** Drops every session: the next call that needs a login gets -102. */
	public synchronized void expireSessions() { sessions.clear(); }
	public synchronized void setAllowRegister(boolean allow) { allowRegister = allow; }
	public synchronized int addUser(String name, String password) { return register(name, name + "@example.com", password); }
	public synchronized int addThread(int uid, int fid, String subject, String content) { return newThread(user(uid), fid, subject, content, Collections.emptyList()).tid; }
	public synchronized int addPost(int uid, int tid, String content) { return newPost(user(uid), thread(tid), 0, content, Collections.emptyList()).pid; }
	public synchronized List<String> feedbacks() { return new ArrayList<>(feedbacks); }

	// ---------------------------------------------------------------- HTTP plumbing
	interface Handler { void handle(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws Exception; }

	private void serve(HttpExchange ex, Handler h) throws IOException {
		try {
			Map<String, String> p = new LinkedHashMap<>();
			Map<String, byte[]> files = new LinkedHashMap<>();
			parseUrlEncoded(ex.getRequestURI().getRawQuery(), p);
			if ("POST".equals(ex.getRequestMethod())) {
				byte[] body = ex.getRequestBody().readAllBytes();
				String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
				if (ct.toLowerCase().startsWith("multipart/") && b.find()) parseMultipart(body, b.group(1), p, files);
				else parseUrlEncoded(new String(body, UTF8), p);
			}
			h.handle(ex, p, files);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(body); }
	}

	static void parseUrlEncoded(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF8));
		}
	}

	static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2;
			int next = indexOf(body, delim, start), hEnd = indexOf(body, crlf2, start);
			if (next < 0 || hEnd < 0 || hEnd > next) break;
			String headers = new String(body, start, hEnd - start, UTF8);
			byte[] data = Arrays.copyOfRange(body, hEnd + 4, next - 2);
			Matcher name = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
			if (name.find()) {
				if (headers.toLowerCase().contains("filename=")) files.put(name.group(1), data);
				else p.put(name.group(1), new String(data, UTF8));
			}
			pos = next;
		}
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	static String enc(String v) { return URLEncoder.encode(v, UTF8).replace("*", "%2A").replace("+", "%20"); }

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) { throw new RuntimeException(e); }
	}

	// ---------------------------------------------------------------- /api
	private void api(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		Object reply;
		String cookie = null;
		synchronized (this) {
			String token = null;
			String ch = ex.getRequestHeaders().getFirst("Cookie");
			Matcher m = Pattern.compile("(?:^|;\\s*)sess=([A-Za-z0-9]+)").matcher(ch == null ? "" : ch);
			if (m.find()) token = m.group(1);
			Sess s = token == null ? null : sessions.get(token);
			if (s == null) s = new Sess(); // no login: a session of this request alone, no cookie
			try {
				TreeMap<String, String> sorted = new TreeMap<>(p);
				String sign = sorted.remove("sign");
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(enc(e.getValue())).append('&');
				if (sign == null || !sign.equalsIgnoreCase(md5(sb.append(key).toString()))) throw new ApiError(-101, "签名错误");
				Req r = new Req(p, files, s);
				Object result = call(String.valueOf(p.get("method")), r);
				if (r.newToken != null) cookie = r.newToken;
				reply = obj("code", 0, "result", result);
			} catch (ApiError e) {
				reply = obj("code", e.code, "msg", e.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = obj("code", -500, "msg", "服务器内部错误: " + e);
			}
		}
		if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", "sess=" + cookie + "; Path=/");
		send(ex, 200, "application/json; charset=UTF-8", json(reply).getBytes(UTF8));
	}

	private String newToken() { return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime()); }

	class Req {
		final Map<String, String> p; final Map<String, byte[]> files; final Sess s; String newToken;
		Req(Map<String, String> p, Map<String, byte[]> files, Sess s) { this.p = p; this.files = files; this.s = s; }
		String str(String k) { String v = p.get(k); return v == null ? "" : v; }
		long num(String k, long d) { try { return Long.parseLong(str(k).trim()); } catch (NumberFormatException e) { return d; } }
		int i(String k) { return (int) num(k, 0); }
		int limit() { return (int) Math.max(1, Math.min(100, num("limit", 20))); }
		U me() { U u = s.uid == 0 ? null : user(s.uid); if (u == null) throw new ApiError(-102, "请先登录"); return u; }
		U meOrNull() { return s.uid == 0 ? null : user(s.uid); }
	}

	private Object call(String method, Req r) {
		U me;
		switch (method) {
		case "focus.thread.gets": return list("threads", page(focusThreads(), r.i("offset"), r.limit()), focusThreads().size(), this::tj);
		case "focus.topthread.get": {
			List<T> f = focusThreads();
			f.sort(Comparator.comparingInt((T t) -> replies(t)).reversed().thenComparing(Comparator.comparingInt((T t) -> t.tid).reversed()));
			return f.isEmpty() ? (Object) false : tj(f.get(0));
		}
		case "thread.img.latest.gets": {
			List<Img> all = new ArrayList<>(imgs); Collections.reverse(all);
			int len = (int) r.num("length", 65);
			return list("threads", desc(all, x -> x.id, r.num("offset", 0), r.limit()), all.size(), x -> imgThread(x, len));
		}
		case "post.gets": case "post.latest.gets": case "post.getByTidAndUid": {
			T t = thread(r.i("tid"));
			int uid = method.equals("post.getByTidAndUid") ? r.i("uid") : 0;
			List<P> all = filter(posts, x -> x.tid == t.tid && (uid == 0 || x.uid == uid));
			boolean latest = method.equals("post.latest.gets");
			if (latest) Collections.reverse(all);
			long off = r.num("offset", 0);
			List<P> page = off > 0 ? (latest ? desc(all, x -> x.pid, off, r.limit()) : asc(all, x -> x.pid, off, r.limit())) : page(all, r.i("page"), r.limit());
			return list("posts", page, all.size(), this::pj);
		}
		case "thread.search": {
			String kw = r.str("keyword").trim();
			if (kw.isEmpty()) throw new ApiError(-1, "请输入关键字");
			if (r.num("offset", 0) == 0) searches.merge(kw, 1, Integer::sum);
			String k = kw.toLowerCase();
			return threadList(newest(t -> (t.subject + "\n" + t.text).toLowerCase().contains(k)), r);
		}
		case "thread.getbyTopic": { String topic = r.str("topic"); return threadList(newest(t -> topics(t).contains(topic)), r); }
		case "thread.getByUid": { int uid = r.i("uid"); return threadList(newest(t -> t.uid == uid), r); }
		case "thread.latest.gets": return threadList(newest(t -> true), r);
		case "thread.latest.favoritesForum.gets": { U u = r.me(); return threadList(newest(t -> u.favs.contains(t.fid)), r); }
		case "thread.latest.followUser.gets": { U u = r.me(); return threadList(newest(t -> follows(u.uid, t.uid)), r); }
		case "thread.getByFid": {
			F f = forum(r.i("fid"));
			List<T> all = filter(threads, t -> t.fid == f.fid);
			all.sort(Comparator.comparingLong((T t) -> t.lastTime).reversed());
			return list("threads", desc(all, t -> t.lastTime, r.num("offset", 0), r.limit()), all.size(), this::tj);
		}
		case "thread.topped.getByFid": {
			F f = forum(r.i("fid"));
			List<T> all = filter(threads, t -> t.fid == f.fid && replies(t) > 0);
			all.sort(Comparator.comparingInt((T t) -> replies(t)).reversed());
			return list("threads", all.subList(0, Math.min(3, all.size())), all.size(), this::tj);
		}
		case "thread.at.gets": {
			me = r.me(); int uid = me.uid;
			Map<Integer, Mention> byTid = new TreeMap<>(Comparator.reverseOrder());
			for (Mention x : mentions) if (x.uid == uid) byTid.put(x.tid, x);
			me.seenAt = mentionSeq;
			List<Mention> all = new ArrayList<>(byTid.values());
			return list("threads", desc(all, x -> x.tid, r.num("offset", 0), r.limit()), all.size(), this::atThread);
		}
		case "message.postmythread.gets": {
			me = r.me(); int uid = me.uid;
			List<P> all = filter(posts, x -> thread(x.tid).uid == uid && x.uid != uid);
			Collections.reverse(all);
			if (!all.isEmpty()) me.seenComment = Math.max(me.seenComment, all.get(0).pid);
			return obj("messages", map(desc(all, x -> x.pid, r.num("offset", 0), r.limit()), this::postAsThread), "count", all.size());
		}
		case "post.getByUid": {
			int uid = r.i("uid");
			List<P> all = filter(posts, x -> x.uid == uid); Collections.reverse(all);
			return list("posts", desc(all, x -> x.pid, r.num("offset", 0), r.limit()), all.size(), this::postAsThread);
		}
		case "thread.get": { T t = thread(r.i("tid")); t.hits++; return tj(t); }
		case "thread.img.get": { T t = thread(r.i("tid")); return obj("img", map(threadImgs(t), x -> obj("url", bigUrl(x)))); }
		case "thread.userImg.fetch": { // the app's post views send the tapped floor: tid is the thread (floor 0) or the post id, uid the floor
			int id = r.i("tid");
			List<Img> l = r.i("uid") == 0 ? filter(threadImgs(thread(id)), x -> x.pid == 0) : filter(imgs, x -> x.pid == id);
			return obj("attachlist", map(l, x -> obj("attachurl", bigUrl(x), "attachthumburl", thumbUrl(x))));
		}
		case "thread.send": {
			me = r.me(); F f = forum(r.i("fid"));
			return obj("tid", newThread(me, f.fid, r.str("subject"), r.str("content"), upload(r)).tid);
		}
		case "post.send": { me = r.me(); return pj(newPost(me, thread(r.i("tid")), 0, r.str("content"), upload(r))); }
		case "post.replyToFloor": {
			me = r.me(); T t = thread(r.i("tid")); P to = post(r.i("pid"));
			if (to.tid != t.tid) throw new ApiError(-1, "楼层不存在");
			return pj(newPost(me, t, to.pid, r.str("content"), upload(r)));
		}
		case "topic.gets": {
			Map<String, Integer> n = new LinkedHashMap<>();
			for (T t : newest(t -> true)) for (String x : topics(t)) n.merge(x, 1, Integer::sum);
			List<String> all = new ArrayList<>(n.keySet());
			all.sort(Comparator.comparingInt((String x) -> n.get(x)).reversed());
			return obj("topics", page(all, r.i("offset"), r.limit()), "count", all.size());
		}
		case "search.hotwords.gets": {
			List<String> words = new ArrayList<>(searches.keySet());
			words.sort(Comparator.comparingInt((String x) -> searches.get(x)).reversed());
			Map<String, Integer> n = new LinkedHashMap<>();
			for (T t : threads) for (String x : topics(t)) n.merge(x, 1, Integer::sum);
			n.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> { if (!words.contains(e.getKey())) words.add(e.getKey()); });
			return words.subList(0, Math.min(10, words.size()));
		}
		case "forum.all.get": return obj("forums", map(filter(forums, f -> f.parent == 0), f -> fj(f, r, true)));
		case "forum.child.getByFid": { F f = forum(r.i("fid")); return obj("forums", map(filter(forums, x -> x.parent == f.fid), x -> fj(x, r, false))); }
		case "forum.get": return fj(forum(r.i("fid")), r, true);
		case "forum.default.get": return fj(filter(forums, f -> f.parent != 0).get(0), r, false);
		case "forum.common.gets": {
			List<F> leaves = filter(forums, f -> f.parent != 0);
			leaves.sort(Comparator.comparingLong((F f) -> threads.stream().filter(t -> t.fid == f.fid).mapToLong(t -> 1 + replies(t)).sum()).reversed());
			return obj("forums", map(leaves.subList(0, Math.min(6, leaves.size())), f -> fj(f, r, false)));
		}
		case "user.favoritesForum.gets": { me = r.me(); return obj("forums", map(new ArrayList<>(me.favs), fid -> fj(forum(fid), r, false))); }
		case "user.favoritesforum.add": { me = r.me(); me.favs.add(forum(r.i("fid")).fid); return obj("count", me.favs.size()); }
		case "user.favoritesforum.delete": { me = r.me(); me.favs.remove(r.i("fid")); return obj("count", me.favs.size()); }
		case "user.login": {
			U u = users.stream().filter(x -> x.name.equals(r.str("username"))).findFirst().orElse(null);
			if (u == null || !u.pass.equalsIgnoreCase(r.str("password"))) throw new ApiError(-1, "用户名或密码错误");
			sessions.values().remove(r.s);
			Sess s = new Sess(); s.uid = u.uid;
			r.newToken = newToken(); sessions.put(r.newToken, s);
			return uj(u, u);
		}
		case "user.allowregister": return allowRegister;
		case "user.register": {
			if (!allowRegister) throw new ApiError(-1, "暂不开放注册");
			return obj("uid", register(r.str("username").trim(), r.str("email").trim(), r.str("password")));
		}
		case "user.get": return uj(user(r.i("uid")), r.meOrNull());
		case "user.icon.update": {
			me = r.me();
			byte[] icon = r.files.get("icon");
			if (icon == null || icon.length == 0) throw new ApiError(-1, "请选择头像图片");
			me.icon = bigUrl(store(icon, 0, 0));
			return obj("icon", me.icon);
		}
		case "friend.follow.add": {
			me = r.me(); U u = user(r.i("uid2"));
			if (u.uid == me.uid) throw new ApiError(-1, "不能关注自己");
			if (!follows(me.uid, u.uid)) { Follow f = new Follow(); f.seq = ++followSeq; f.from = me.uid; f.to = u.uid; follows.add(f); }
			return true;
		}
		case "friend.follow.delete": { int a = r.me().uid, b = r.i("uid2"); follows.removeIf(f -> f.from == a && f.to == b); return true; }
		case "friend.fan.gets": case "friend.follow.gets": {
			U u = user(r.i("uid"));
			boolean fans = method.equals("friend.fan.gets");
			List<U> all = new ArrayList<>();
			for (Follow f : follows) if ((fans ? f.to : f.from) == u.uid) all.add(user(fans ? f.from : f.to));
			all.sort(Comparator.comparingInt((U x) -> x.uid).reversed());
			U viewer = r.meOrNull();
			if (fans && viewer == u) u.seenFan = followSeq;
			return list("friends", desc(all, x -> x.uid, r.num("offset", 0), r.limit()), all.size(), x -> uj(x, viewer));
		}
		case "guestbook.send": {
			String d = r.str("description").trim();
			if (d.isEmpty()) throw new ApiError(-1, "反馈内容不能为空");
			feedbacks.add(r.str("model") + " | " + r.str("os") + " | " + r.str("imei") + " | " + d);
			return true;
		}
		case "punch.do": {
			me = r.me(); LocalDate today = LocalDate.now();
			if (today.equals(me.punchDay)) throw new ApiError(-1, "今天已经签到过了");
			me.punchDays = today.minusDays(1).equals(me.punchDay) ? me.punchDays + 1 : 1;
			me.punchDay = today;
			return obj("days", me.punchDays);
		}
		case "punch.userInfo.get": {
			me = r.me(); LocalDate today = LocalDate.now();
			boolean alive = today.equals(me.punchDay) || today.minusDays(1).equals(me.punchDay);
			long n = users.stream().filter(x -> today.equals(x.punchDay)).count();
			return obj("days", alive ? Math.min(99, me.punchDays) : 0, "signed", today.equals(me.punchDay), "signNumText", "今日已有" + n + "人签到");
		}
		case "message.send": {
			me = r.me(); U to = user(r.i("uid2"));
			if (to.uid == me.uid) throw new ApiError(-1, "不能给自己发站内信");
			Rel rel = null;
			for (Rel x : rels) if ((x.a == me.uid && x.b == to.uid) || (x.b == me.uid && x.a == to.uid)) rel = x;
			if (rel == null) { rel = new Rel(); rel.id = rels.size() + 1; rel.a = me.uid; rel.b = to.uid; rel.title = r.str("title"); rels.add(rel); }
			return obj("messageid", newMsg(rel, me, r.str("title"), r.str("content")).id);
		}
		case "message.reply": { me = r.me(); Rel rel = relation(r, me); return obj("messageid", newMsg(rel, me, rel.title, r.str("content")).id); }
		case "message.gets": {
			me = r.me(); int uid = me.uid;
			List<Rel> all = filter(rels, x -> x.a == uid || x.b == uid); Collections.reverse(all);
			for (Msg x : msgs) if (x.to == uid) me.seenMsg = Math.max(me.seenMsg, x.id);
			return list("messages", desc(all, x -> x.id, r.num("offset", 0), r.limit()), all.size(), x -> relJson(x, uid));
		}
		case "message.get": {
			me = r.me(); int uid = me.uid; Rel rel = relation(r, me);
			List<Msg> page = asc(filter(msgs, x -> x.rel == rel.id), x -> x.id, r.num("offset", 0), r.limit());
			List<Object> out = map(page, x -> msgJson(x, uid));
			for (Msg x : page) if (x.to == uid) x.read = true;
			return obj("messages", out);
		}
		case "message.unread.get": {
			me = r.me(); U u = me;
			return obj("message", msgs.stream().filter(x -> x.to == u.uid && !x.read && x.id > u.seenMsg).count(),
					"at", mentions.stream().filter(x -> x.uid == u.uid && x.seq > u.seenAt).count(),
					"comment", posts.stream().filter(x -> x.pid > u.seenComment && x.uid != u.uid && thread(x.tid).uid == u.uid).count(),
					"fans", follows.stream().filter(x -> x.to == u.uid && x.seq > u.seenFan).count());
		}
		case "version.check": {
			boolean offered = updateVersion != null && !updateVersion.equals(r.str("versionid"));
			return obj("updateType", offered ? 2 : 1, "version", offered ? updateVersion : r.str("versionid"), "description", offered ? updateDescription : "已是最新版本",
					"downloadUrl", offered ? base() + "/apk/pwmob-" + enc(updateVersion) + ".apk" : "");
		}
		default: throw new ApiError(-104, "未知的方法: " + method);
		}
	}

	// ---------------------------------------------------------------- data helpers
	private long tick() { return clock = Math.max(System.currentTimeMillis(), clock + 1); }
	private U user(int uid) { if (uid < 1 || uid > users.size()) throw new ApiError(-1, "用户不存在"); return users.get(uid - 1); }
	private T thread(int tid) { if (tid < 1 || tid > threads.size()) throw new ApiError(-1, "帖子不存在"); return threads.get(tid - 1); }
	private P post(int pid) { if (pid < 1 || pid > posts.size()) throw new ApiError(-1, "楼层不存在"); return posts.get(pid - 1); }
	private F forum(int fid) { if (fid < 1 || fid > forums.size()) throw new ApiError(-1, "版块不存在"); return forums.get(fid - 1); }
	private boolean follows(int from, int to) { for (Follow f : follows) if (f.from == from && f.to == to) return true; return false; }
	private int replies(T t) { int n = 0; for (P p : posts) if (p.tid == t.tid) n++; return n; }
	private List<T> focusThreads() { return newest(t -> !t.imgs.isEmpty() || posts.stream().anyMatch(p -> p.tid == t.tid && !p.imgs.isEmpty())); }
	private List<T> newest(Predicate<T> f) { List<T> l = filter(threads, f); Collections.reverse(l); return l; }
	static <X> List<X> filter(List<X> l, Predicate<X> f) { return l.stream().filter(f).collect(Collectors.toCollection(ArrayList::new)); }
	static <X> List<Object> map(List<X> l, Function<X, Object> f) { return l.stream().map(f).collect(Collectors.toList()); }

	/** Items sorted by key descending; offset = key of the last item shown (0 = first page). */
	static <X> List<X> desc(List<X> l, ToLongFunction<X> k, long offset, int limit) { return l.stream().filter(x -> offset <= 0 || k.applyAsLong(x) < offset).limit(limit).collect(Collectors.toList()); }
	static <X> List<X> asc(List<X> l, ToLongFunction<X> k, long offset, int limit) { return l.stream().filter(x -> k.applyAsLong(x) > offset).limit(limit).collect(Collectors.toList()); }
	/** 1-based page number (0 counts as 1). */
	static <X> List<X> page(List<X> l, int page, int limit) { int from = Math.min(l.size(), Math.max(0, page - 1) * limit); return l.subList(from, Math.min(l.size(), from + limit)); }

	static <X> Map<String, Object> list(String name, List<X> items, int count, Function<X, Object> f) { return obj(name, map(items, f), "count", count); }
	private Map<String, Object> threadList(List<T> all, Req r) { return list("threads", desc(all, t -> t.tid, r.num("offset", 0), r.limit()), all.size(), this::tj); }

	private int register(String name, String email, String password) {
		if (name.isEmpty() || password.isEmpty()) throw new ApiError(-1, "用户名和密码不能为空");
		for (U u : users) if (u.name.equalsIgnoreCase(name)) throw new ApiError(-1, "用户名已被注册");
		U u = new U(); u.uid = users.size() + 1; u.name = name; u.email = email; u.pass = md5(password);
		users.add(u);
		return u.uid;
	}

	private List<byte[]> upload(Req r) {
		List<String> names = new ArrayList<>();
		for (String k : r.str("filekey").split(",")) if (!k.trim().isEmpty()) names.add(k.trim());
		for (String k : r.files.keySet()) if (!names.contains(k)) names.add(k);
		List<byte[]> out = new ArrayList<>();
		for (String k : names) { byte[] b = r.files.get(k); if (b != null && b.length > 0) out.add(b); }
		return out;
	}

	private Img store(byte[] data, int tid, int pid) {
		Img i = new Img(); i.id = imgs.size() + 1; i.data = data; i.tid = tid; i.pid = pid;
		imgs.add(i);
		return i;
	}

	private T newThread(U u, int fid, String subject, String content, List<byte[]> files) {
		forum(fid);
		String text = content.trim();
		if (text.isEmpty() && files.isEmpty()) throw new ApiError(-1, "内容不能为空");
		if (subject.trim().isEmpty()) {
			String first = text.replaceAll("(?s)\\[quote\\].*?\\[/quote\\]", "").trim().split("\n")[0].trim();
			subject = first.isEmpty() ? "分享图片" : first.codePointCount(0, first.length()) > 30 ? first.substring(0, first.offsetByCodePoints(0, 30)) + "…" : first;
		}
		T t = new T(); t.tid = threads.size() + 1; t.fid = fid; t.uid = u.uid; t.subject = subject.trim(); t.text = text;
		t.time = t.lastTime = tick();
		threads.add(t);
		for (byte[] b : files) t.imgs.add(store(b, t.tid, 0).id);
		t.html = html(text, t.imgs, u, t.tid, 0);
		return t;
	}

	private P newPost(U u, T t, int replyTo, String content, List<byte[]> files) {
		String text = content.trim();
		if (text.isEmpty() && files.isEmpty()) throw new ApiError(-1, "内容不能为空");
		P p = new P(); p.pid = posts.size() + 1; p.tid = t.tid; p.uid = u.uid; p.replyTo = replyTo; p.text = text;
		p.floor = replies(t) + 1; p.time = t.lastTime = tick();
		posts.add(p);
		for (byte[] b : files) p.imgs.add(store(b, t.tid, p.pid).id);
		p.html = html(text, p.imgs, u, t.tid, p.pid);
		return p;
	}

	private Msg newMsg(Rel rel, U from, String title, String content) {
		if (content.trim().isEmpty()) throw new ApiError(-1, "内容不能为空");
		Msg m = new Msg(); m.id = msgs.size() + 1; m.rel = rel.id; m.from = from.uid; m.to = rel.a == from.uid ? rel.b : rel.a;
		m.title = title; m.html = html(content.trim(), Collections.emptyList(), null, 0, 0); m.time = tick();
		msgs.add(m);
		if (rel.root == 0) rel.root = m.id;
		return m;
	}

	private Rel relation(Req r, U me) {
		int id = r.i("relationid");
		Rel rel = id >= 1 && id <= rels.size() ? rels.get(id - 1) : null;
		int mid = r.i("messageid");
		if ((rel == null || (rel.a != me.uid && rel.b != me.uid)) && mid >= 1 && mid <= msgs.size()) rel = rels.get(msgs.get(mid - 1).rel - 1);
		if (rel == null || (rel.a != me.uid && rel.b != me.uid)) throw new ApiError(-1, "站内信不存在");
		return rel;
	}

	static final Pattern AT = Pattern.compile("@([^\\s@<>&;,，:：;；!！?？。]+)");
	static final Pattern TOPIC = Pattern.compile("#([^#\\n]{1,20})#");

	/** The typed text as the HTML the client renders: quotes, @-links, line breaks, attachments. Records @-mentions. */
	private String html(String text, List<Integer> imgIds, U by, int tid, int pid) {
		String h = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("[quote]", "<blockquote>").replace("[/quote]", "</blockquote>");
		Matcher m = AT.matcher(h);
		StringBuffer sb = new StringBuffer();
		Set<Integer> seen = new HashSet<>();
		while (m.find()) {
			String tok = m.group(1), rep = m.group();
			for (int n = tok.length(); n > 0; n--) {
				String name = tok.substring(0, n);
				U u = users.stream().filter(x -> x.name.equals(name)).findFirst().orElse(null);
				if (u == null) continue;
				rep = "<a href=\"" + base() + "/user?uid=" + u.uid + "\" name=\"moblink_uid\">@" + name + "</a>" + tok.substring(n);
				if (by != null && u.uid != by.uid && seen.add(u.uid)) {
					Mention x = new Mention(); x.seq = ++mentionSeq; x.uid = u.uid; x.tid = tid; x.pid = pid;
					mentions.add(x);
				}
				break;
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(rep));
		}
		m.appendTail(sb);
		h = sb.toString().replace("\r\n", "\n").replace("\n", "<br>");
		if (!imgIds.isEmpty()) h += "<br>";
		for (int id : imgIds) { Img i = imgs.get(id - 1); h += "<img source=\"" + bigUrl(i) + "\" src=\"" + thumbUrl(i) + "\">"; }
		return h;
	}

	static Set<String> topics(T t) {
		Set<String> s = new LinkedHashSet<>();
		Matcher m = TOPIC.matcher(t.subject + "\n" + t.text);
		while (m.find()) if (!m.group(1).trim().isEmpty()) s.add(m.group(1).trim());
		return s;
	}

	private List<Img> threadImgs(T t) { return filter(imgs, i -> i.tid == t.tid); }
	private String bigUrl(Img i) { return base() + "/img/" + i.id + ".jpg"; }
	private String thumbUrl(Img i) { return base() + "/img/" + i.id + "_s.jpg"; }
	private String iconUrl(U u) { return u.icon.isEmpty() ? base() + "/img/avatar.png" : u.icon; }
	static String plain(String html, int max) {
		String s = html.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
		return s.codePointCount(0, s.length()) > max ? s.substring(0, s.offsetByCodePoints(0, max)) + "…" : s;
	}
	static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }

	// ---------------------------------------------------------------- JSON of the models (keys: see 2-unnamed-api.md F4)
	private Map<String, Object> tj(T t) {
		U a = user(t.uid);
		List<Img> all = threadImgs(t);
		String thumb = all.isEmpty() ? "" : thumbUrl(all.get(0)), big = all.isEmpty() ? "" : bigUrl(all.get(0));
		return obj("tid", t.tid, "id", t.tid, "authorUid", a.uid, "author", a.name, "authorIcon", iconUrl(a), "subject", t.subject, "title", t.subject, "content", t.html,
				"description", plain(t.html, 80), "timestamp", t.time / 1000, "lastTime", t.lastTime, "postTime", time(t.time), "hits", t.hits,
				"replies", replies(t), "imageCount", all.size(), "floor", 0, "focusImage", thumb, "imageUrl", big, "image", obj("url", thumb));
	}

	private Map<String, Object> pj(P p) {
		U a = user(p.uid);
		String replyName = "";
		if (p.replyTo > 0) { P to = post(p.replyTo); replyName = "回复 <b>" + to.floor + "楼 " + user(to.uid).name + "</b>"; }
		return obj("pid", p.pid, "tid", p.tid, "uid", a.uid, "floorNumber", p.floor, "author", a.name, "authorIcon", iconUrl(a), "postTime", time(p.time),
				"replyName", replyName, "content", p.html);
	}

	/** A post in a thread-shaped row (post.getByUid, comments on my threads): id = pid, subject/title = the thread's. */
	private Map<String, Object> postAsThread(P p) {
		Map<String, Object> j = tj(thread(p.tid));
		U a = user(p.uid);
		j.putAll(obj("id", p.pid, "authorUid", a.uid, "author", a.name, "authorIcon", iconUrl(a),
				"content", p.html, "description", plain(p.html, 80), "floor", p.floor, "timestamp", p.time / 1000, "postTime", time(p.time)));
		return j;
	}

	private Map<String, Object> atThread(Mention m) {
		Map<String, Object> j = tj(thread(m.tid));
		if (m.pid > 0) j = postAsThread(post(m.pid));
		j.put("id", m.tid);
		return j;
	}

	private Map<String, Object> imgThread(Img i, int length) {
		T t = thread(i.tid);
		Map<String, Object> j = i.pid > 0 ? postAsThread(post(i.pid)) : tj(t);
		j.putAll(obj("id", i.id, "tid", t.tid, "image", obj("url", thumbUrl(i)), "focusImage", thumbUrl(i), "imageUrl", bigUrl(i), "imageCount", threadImgs(t).size(),
				"content", plain(String.valueOf(j.get("content")), Math.max(1, length)), "hits", t.hits, "replies", replies(t)));
		return j;
	}

	private Map<String, Object> fj(F f, Req r, boolean children) {
		U me = r.meOrNull();
		long dayStart = LocalDate.now().atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli();
		long today = threads.stream().filter(t -> t.fid == f.fid && t.time >= dayStart).count() + posts.stream().filter(p -> p.time >= dayStart && thread(p.tid).fid == f.fid).count();
		Map<String, Object> j = obj("fid", f.fid, "name", f.name, "newPostCount", today, "favorite", me != null && me.favs.contains(f.fid));
		if (children) j.put("child", map(filter(forums, x -> x.parent == f.fid), x -> fj(x, r, false)));
		return j;
	}

	private Map<String, Object> uj(U u, U viewer) {
		long replies = posts.stream().filter(p -> p.uid == u.uid).count();
		long started = threads.stream().filter(t -> t.uid == u.uid).count();
		String honour = "主题 " + started + " · 回复 " + replies;
		boolean following = viewer != null && follows(viewer.uid, u.uid);
		return obj("uid", u.uid, "userName", u.name, "avatarUrl", iconUrl(u), "honour", honour, "sex", u.sex, "address", u.address, "replyNum", replies,
				"followNum", follows.stream().filter(f -> f.from == u.uid).count(), "fansNum", follows.stream().filter(f -> f.to == u.uid).count(),
				"following", following);
	}

	private Map<String, Object> relJson(Rel rel, int me) {
		Msg last = null; boolean read = true;
		for (Msg m : msgs) if (m.rel == rel.id) { last = m; if (m.to == me && !m.read) read = false; }
		U partner = user(rel.a == me ? rel.b : rel.a);
		return obj("relationId", String.valueOf(rel.id), "messageId", String.valueOf(rel.root), "uid", String.valueOf(partner.uid),
				"senderName", partner.name, "avatarUrl", iconUrl(partner), "title", rel.title, "content", last == null ? "" : last.html,
				"time", last == null ? "" : time(last.time), "read", read);
	}

	private Map<String, Object> msgJson(Msg m, int me) {
		U s = user(m.from);
		return obj("messageId", String.valueOf(m.id), "relationId", String.valueOf(m.rel), "uid", String.valueOf(s.uid), "senderName", s.name,
				"avatarUrl", iconUrl(s), "title", m.title, "content", m.html, "time", time(m.time), "read", m.to != me || m.read);
	}

	// ---------------------------------------------------------------- other paths
	private void colorSearch(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		String title = String.valueOf(p.getOrDefault("title", "")).trim();
		List<Object> info = new ArrayList<>();
		synchronized (this) {
			Set<String> grams = grams(title);
			List<T> hits = filter(threads, t -> !t.subject.equals(title) && grams.stream().anyMatch(grams(t.subject)::contains));
			hits.sort(Comparator.comparingLong((T t) -> grams(t.subject).stream().filter(grams::contains).count()).reversed().thenComparing(Comparator.comparingInt((T t) -> t.tid).reversed()));
			int per = Math.max(1, parse(p.get("perpage"), 10)), page = Math.max(1, parse(p.get("page"), 1));
			for (T t : page(hits, page, per)) info.add(obj("tid", t.tid, "subject", t.subject));
		}
		send(ex, 200, "application/json; charset=UTF-8", json(obj("info", info)).getBytes(UTF8));
	}

	/** Words of a title for matching: runs of letters/digits, and each pair of CJK characters. */
	static Set<String> grams(String s) {
		Set<String> g = new HashSet<>();
		Matcher m = Pattern.compile("[\\p{IsAlphabetic}\\p{IsDigit}]+").matcher(s.toLowerCase());
		while (m.find()) {
			String w = m.group();
			if (w.codePoints().allMatch(c -> c < 0x2E80)) { if (w.length() > 1) g.add(w); continue; }
			int[] cps = w.codePoints().toArray();
			for (int i = 0; i + 1 < cps.length; i++) g.add(new String(cps, i, 2));
		}
		return g;
	}

	static int parse(String s, int d) { try { return Integer.parseInt(s); } catch (Exception e) { return d; } }

	private void image(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		Matcher m = Pattern.compile("/img/(\\d+)(_s)?\\.jpg").matcher(ex.getRequestURI().getPath());
		byte[] data = null;
		synchronized (this) {
			if (ex.getRequestURI().getPath().equals("/img/avatar.png")) {
				if (avatar == null) avatar = scaled(null, 64);
				data = avatar;
			} else if (m.matches() && parse(m.group(1), 0) >= 1 && parse(m.group(1), 0) <= imgs.size()) {
				Img i = imgs.get(parse(m.group(1), 0) - 1);
				if (m.group(2) == null) data = i.data;
				else data = i.thumb != null ? i.thumb : (i.thumb = scaled(i.data, 200));
			}
		}
		if (data == null) { send(ex, 404, "text/plain", "not found".getBytes(UTF8)); return; }
		boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
		send(ex, 200, png ? "image/png" : data.length > 2 && data[0] == 'G' && data[1] == 'I' ? "image/gif" : "image/jpeg", data);
	}

	/** A thumbnail at most max px wide (the bytes as they are if they are no image); null = a plain avatar. */
	static byte[] scaled(byte[] data, int max) {
		try {
			BufferedImage src = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
			if (data != null && (src == null || src.getWidth() <= max)) return data;
			int w = src == null ? max : max, h = src == null ? max : Math.max(1, src.getHeight() * max / src.getWidth());
			BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = dst.createGraphics();
			if (src == null) { g.setColor(new java.awt.Color(0x8FA8C8)); g.fillRect(0, 0, w, h); }
			else g.drawImage(src, 0, 0, w, h, null);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(dst, data == null ? "png" : "jpg", out);
			return out.toByteArray();
		} catch (Exception e) {
			return data == null ? new byte[] { 0 } : data;
		}
	}

	private void apk(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		byte[] data;
		synchronized (this) { data = updateApk != null && ex.getRequestURI().getPath().equals("/apk/pwmob-" + enc(updateVersion) + ".apk") ? updateApk : null; }
		if (data == null) send(ex, 404, "text/plain", "not found".getBytes(UTF8));
		else send(ex, 200, "application/vnd.android.package-archive", data);
	}

	// ---------------------------------------------------------------- tiny JSON writer
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String json(Object o) { StringBuilder sb = new StringBuilder(); json(o, sb); return sb.toString(); }

	static void json(Object o, StringBuilder sb) {
		if (o == null) sb.append("null");
		else if (o instanceof Number || o instanceof Boolean) sb.append(o);
		else if (o instanceof Map) {
			sb.append('{'); boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) { if (!first) sb.append(','); first = false; json(String.valueOf(e.getKey()), sb); sb.append(':'); json(e.getValue(), sb); }
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('['); boolean first = true;
			for (Object x : (Collection<?>) o) { if (!first) sb.append(','); first = false; json(x, sb); }
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		}
	}
}
