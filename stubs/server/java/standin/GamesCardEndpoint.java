package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the games host of the search screen's games card (static.games.example).
 * GET /json/card.json answers the card it holds, a JSON array of games ({id, name, game_url,
 * img_url}), set with {@link #setCard}; 404 while it holds none.
 */
public final class GamesCardEndpoint implements HttpHandler {

    private String card;
    private int served;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String answer;
        synchronized (this) {
            answer = card;
            if (answer != null) {
                served++;
            }
        }
        if (answer == null) {
            StandInServer.send(exchange, 404, "no games card");
            return;
        }
        StandInServer.sendJson(exchange, answer);
    }

    public synchronized void setCard(String jsonArray) {
        card = jsonArray;
    }

    /** How many times the card was handed out. */
    public synchronized int served() {
        return served;
    }
}
