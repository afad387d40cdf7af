// Stand-in for the Lucky 7 game's server (the /lucky_seven/*.php web service the app posts its
// forms to): a small in-memory HTTP server on 127.0.0.1 that answers those calls with JSON in the
// same shapes.
package com.drasadex.lucky7game.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {

    private static final ZoneId PHOENIX = ZoneId.of("America/Phoenix");
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> CALLS = Arrays.asList("users.php", "referral_coin.php", "insert_coin.php",
            "get_buy_ticket_info.php", "buy_ticket.php", "view_results.php", "view_last_played.php",
            "get_achievements.php", "view_profile.php", "redeem_point.php", "change_profile_pic.php",
            "update_email.php", "how_to_play.php", "help_support.php");
    private static final String[] ACHIEVEMENTS = {"Bronze - Gift Card", "Silver - Headphones",
            "Gold - Smart Watch", "Platinum - Tablet", "Diamond - Smartphone"};
    private static final String[] GAMES = {"V", "video", "S", "spin_game", "C", "color_game", "P", "puzzle_game"};
    private static final int TICKET_PRICE = 110;
    private static final int TICKET_WIN = 1000;
    private static final int REDEEM_COINS = 100000;

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Integer> draws = new HashMap<>();

    private static class Ticket {
        int id, game, number, count;
        String userId, date, purchased, updated;
        boolean settled;
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/lucky_seven/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The stored record of a user (coins as ints under lucky_coin/win_coin), or null. */
    public synchronized JSONObject user(String id) {
        return users.get(id);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start();
        System.out.println("Lucky 7 backend stand-in at http://127.0.0.1:" + backend.port() + "/lucky_seven/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/lucky_seven/".length());
        int code = 200;
        String body;
        if (!CALLS.contains(name)) {
            code = 404;
            body = fail("Not found").toString();
        } else {
            try {
                Map<String, String> params = form(exchange);
                synchronized (this) {
                    body = answer(name, params).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                body = fail("Server error").toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String text = buffer.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            text = query + "&" + text;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private JSONObject answer(String name, Map<String, String> p) throws Exception {
        settle();
        String id = p.containsKey("id") ? p.get("id") : p.get("user_id");
        JSONObject user = id == null ? null : users.get(id);
        if (p.containsKey("user_uniqid") && (user == null || !user.getString("user_uniqid").equals(p.get("user_uniqid")))) {
            return fail("Logout");
        }
        if (user == null && !name.equals("users.php")) {
            return fail("User not found");
        }
        switch (name) {
            case "users.php":
                return login(p);
            case "referral_coin.php": {
                JSONObject owner = null;
                for (JSONObject u : users.values()) {
                    if (u.getString("referral_code").equals(get(p, "referral_code"))) {
                        owner = u;
                    }
                }
                if (owner == null || owner == user || user.getBoolean("referred")) {
                    return fail("Invalid referral code");
                }
                owner.put("lucky_coin", owner.getInt("lucky_coin") + 100);
                user.put("lucky_coin", user.getInt("lucky_coin") + 100);
                user.put("referred", true);
                return ok("Referral code applied");
            }
            case "insert_coin.php":
                user.put("lucky_coin", user.getInt("lucky_coin") + num(get(p, "coin")));
                for (int i = 0; i < GAMES.length; i += 2) {
                    if (GAMES[i].equals(get(p, "game_type"))) {
                        user.put(GAMES[i + 1] + "_date", get(p, "play_date"));
                        user.put(GAMES[i + 1] + "_level", get(p, "level"));
                    }
                }
                return ok("Coin added");
            case "get_buy_ticket_info.php": {
                JSONObject counts = new JSONObject();
                int total = 0;
                for (int i = 0; i < 10; i++) {
                    Ticket t = ticket(id, get(p, "ticket_date"), num(get(p, "game_number")), i);
                    int count = t == null ? 0 : t.count;
                    counts.put("ticket_" + i, count);
                    total += count;
                }
                counts.put("is_buy", total > 0).put("total_tickets", String.valueOf(total));
                JSONObject coins = new JSONObject()
                        .put("lucky_coin", user.getString("lucky_coin"))
                        .put("win_coin", user.getString("win_coin"))
                        .put("total_coin", String.valueOf(user.getInt("lucky_coin") + user.getInt("win_coin")));
                for (int i = 1; i < GAMES.length; i += 2) {
                    coins.put(GAMES[i] + "_date", user.getString(GAMES[i] + "_date"));
                    coins.put(GAMES[i] + "_level", user.getString(GAMES[i] + "_level"));
                }
                return ok(null).put("tickets", counts).put("user", coins);
            }
            case "buy_ticket.php": {
                String date = get(p, "ticket_date");
                int game = num(get(p, "game_number"));
                LocalDate.parse(date);
                int total = 0;
                for (int i = 0; i < 10; i++) {
                    total += Math.max(0, num(get(p, "ticket_" + i)));
                }
                if (total * TICKET_PRICE > user.getInt("lucky_coin")) {
                    return fail("Not enough coins");
                }
                user.put("lucky_coin", user.getInt("lucky_coin") - total * TICKET_PRICE);
                for (int i = 0; i < 10; i++) {
                    int count = Math.max(0, num(get(p, "ticket_" + i)));
                    if (count == 0) {
                        continue;
                    }
                    Ticket t = ticket(id, date, game, i);
                    if (t == null) {
                        t = new Ticket();
                        t.id = tickets.size() + 1;
                        t.userId = id;
                        t.date = date;
                        t.game = game;
                        t.number = i;
                        t.purchased = now();
                        tickets.add(t);
                    }
                    t.count += count;
                    t.updated = now();
                }
                return ok("Tickets purchased");
            }
            case "view_results.php": {
                JSONArray results = new JSONArray();
                for (int game = 0; game < 96; game++) {
                    Integer win = draw(get(p, "draw_date"), game);
                    if (win != null) {
                        results.put(new JSONObject().put("draw_win_no", String.valueOf(win))
                                .put("draw_game_number", game)
                                .put("created_date", slotEnd(get(p, "draw_date"), game).atZone(PHOENIX).format(FORMAT))
                                .put("draw_time_id", String.valueOf(game)));
                    }
                }
                return ok(null).put("results", results);
            }
            case "view_last_played.php": {
                List<Ticket> mine = new ArrayList<>();
                for (Ticket t : tickets) {
                    if (t.userId.equals(id) && t.date.equals(get(p, "ticket_date"))) {
                        mine.add(t);
                    }
                }
                mine.sort((a, b) -> a.game != b.game ? a.game - b.game : a.number - b.number);
                JSONArray results = new JSONArray();
                for (Ticket t : mine) {
                    Integer win = draws.get(t.date + "/" + t.game);
                    boolean won = win != null && win == t.number;
                    results.put(new JSONObject().put("ticket_id", String.valueOf(t.id))
                            .put("ticket_status", win == null ? "0" : "1")
                            .put("purchased_date", t.purchased)
                            .put("total_tickets", String.valueOf(t.count))
                            .put("update_at", t.updated)
                            .put("game_number", String.valueOf(t.game))
                            .put("ticket_number", String.valueOf(t.number))
                            .put("ticket_user_id", t.userId)
                            .put("ticket_win_number", win == null ? "" : String.valueOf(win))
                            .put("created_date", t.purchased)
                            .put("win_coin", won ? t.count * TICKET_WIN : 0)
                            .put("is_win", won));
                }
                return ok(null).put("results", results);
            }
            case "get_achievements.php":
                return ok(null).put("results", user.getJSONArray("achievements"));
            case "view_profile.php":
                return ok(null).put("user", new JSONObject()
                                .put("user_name", user.getString("user_name"))
                                .put("user_email", user.getString("user_email"))
                                .put("user_profile_url", user.getString("user_profile_url"))
                                .put("lucky_coin", user.getString("lucky_coin"))
                                .put("win_coin", user.getString("win_coin")))
                        .put("results", user.getJSONArray("achievements"));
            case "redeem_point.php": {
                JSONArray achievements = user.getJSONArray("achievements");
                for (int i = 0; i < achievements.length(); i++) {
                    JSONObject a = achievements.getJSONObject(i);
                    if (a.getString("achievement_id").equals(get(p, "achivement_id")) && a.getString("is_redeem").equals("0")) {
                        if (user.getInt("win_coin") < REDEEM_COINS) {
                            return fail("Not enough coins to redeem this achievement");
                        }
                        user.put("win_coin", user.getInt("win_coin") - REDEEM_COINS);
                        a.put("is_redeem", "2").put("transaction_id", "TXN" + (100000000 + random.nextInt(900000000)))
                                .put("transaction_date", now());
                        return ok("Achievement redeemed");
                    }
                }
                return fail("Achievement not available");
            }
            case "change_profile_pic.php":
                user.put("user_profile_url", get(p, "user_pic"));
                return ok("Profile picture updated").put("path", get(p, "user_pic"));
            case "update_email.php":
                user.put("user_email", get(p, "user_email"));
                return ok("Email updated").put("email", get(p, "user_email"));
            case "how_to_play.php":
                return ok(null).put("description", "<html><body><h3>How to play</h3>"
                        + "<p>Earn lucky coins in the daily games: spin the wheel, guess the color, solve the puzzle "
                        + "and watch the daily video.</p><p>Buy tickets on numbers 0 to 9 for 110 coins each. "
                        + "Every 15 minutes a lucky number is drawn; each ticket on it wins 1000 coins.</p>"
                        + "<p>Every 100000 won coins unlock an achievement you can redeem.</p></body></html>");
            default:
                user.getJSONArray("messages").put(new JSONObject().put("user_name", get(p, "user_name"))
                        .put("user_email", get(p, "user_email")).put("user_message", get(p, "user_message"))
                        .put("created_date", now()));
                return ok("Message received");
        }
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (u.getString("facebook_id").equals(get(p, "facebook_id")) && u.getString("login_type").equals(get(p, "login_type"))) {
                user = u;
            }
        }
        boolean created = user == null;
        if (created) {
            String id = String.valueOf(users.size() + 1);
            String code;
            do {
                code = "L7" + UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
            } while (codeTaken(code));
            JSONArray achievements = new JSONArray();
            for (int i = 0; i < ACHIEVEMENTS.length; i++) {
                achievements.put(new JSONObject().put("achievement_id", String.valueOf(i + 1))
                        .put("achievement_name", ACHIEVEMENTS[i]).put("achievement_coins", String.valueOf(REDEEM_COINS))
                        .put("achievement_status", "1").put("transaction_id", "").put("created_date", now())
                        .put("transaction_date", "").put("is_redeem", "0"));
            }
            user = new JSONObject().put("user_id", id).put("facebook_id", get(p, "facebook_id"))
                    .put("login_type", get(p, "login_type")).put("user_name", get(p, "user_name"))
                    .put("user_email", get(p, "user_email")).put("user_profile_url", "")
                    .put("referral_code", code).put("referred", false).put("lucky_coin", 0).put("win_coin", 0)
                    .put("achievements", achievements).put("messages", new JSONArray());
            for (int i = 1; i < GAMES.length; i += 2) {
                user.put(GAMES[i] + "_date", "0").put(GAMES[i] + "_level", "0");
            }
            users.put(id, user);
        }
        if (!get(p, "user_profile_url").isEmpty()) {
            user.put("user_profile_url", get(p, "user_profile_url"));
        }
        user.put("user_uniqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return ok(null).put("user_id", user.getString("user_id")).put("user_uniqid", user.getString("user_uniqid"))
                .put("user_name", user.getString("user_name")).put("user_profile_url", user.getString("user_profile_url"))
                .put("user_email", user.getString("user_email")).put("referral_code", user.getString("referral_code"))
                .put("is_first_time", created);
    }

    private boolean codeTaken(String code) throws Exception {
        for (JSONObject u : users.values()) {
            if (u.getString("referral_code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Draws every ended slot that has tickets and pays its winners, once. */
    private void settle() throws Exception {
        for (Ticket t : tickets) {
            Integer win = t.settled ? null : draw(t.date, t.game);
            if (win != null) {
                t.settled = true;
                if (win == t.number) {
                    JSONObject user = users.get(t.userId);
                    user.put("win_coin", user.getInt("win_coin") + t.count * TICKET_WIN);
                }
            }
        }
    }

    /** The slot's lucky number, drawn on first need once the slot has ended; null while it runs. */
    private Integer draw(String date, int game) {
        String key = date + "/" + game;
        if (!draws.containsKey(key) && slotEnd(date, game).isBefore(Instant.now())) {
            draws.put(key, random.nextInt(10));
        }
        return draws.get(key);
    }

    /** Slot n covers minutes [(n-1)*15, n*15) of the Phoenix day; slot 0 is 23:45-24:00. */
    private static Instant slotEnd(String date, int game) {
        return LocalDate.parse(date).atStartOfDay(PHOENIX).plusMinutes((game == 0 ? 96 : game) * 15L).toInstant();
    }

    private Ticket ticket(String userId, String date, int game, int number) {
        for (Ticket t : tickets) {
            if (t.userId.equals(userId) && t.date.equals(date) && t.game == game && t.number == number) {
                return t;
            }
        }
        return null;
    }

    private static String now() {
        return ZonedDateTime.now(PHOENIX).format(FORMAT);
    }

    private static String get(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject ok(String message) throws Exception {
        JSONObject o = new JSONObject().put("status", true);
        return message == null ? o : o.put("message", message);
    }

    private static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", false).put("message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
