/*
 * Stand-in for the NetGames server, which cannot be had here. It listens on Proxy.PORTA of this
 * machine, keeps the connected players by name, pairs two of them for a match (the one who asked
 * plays first), relays their moves and tells a player when the other ends the match or leaves.
 */
package servidor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

import br.ufsc.inf.leobr.cliente.Proxy;

public class ServidorNetGames {
	protected static final Map<String, ServidorNetGames> conectados = new LinkedHashMap<>();
	protected ObjectOutputStream saida;
	protected String nome;
	protected ServidorNetGames adversario;

	public static void main(String[] args) throws IOException {
		ServerSocket servidor = new ServerSocket(Proxy.PORTA);

		System.out.println("Servidor NetGames na porta " + Proxy.PORTA);
		while (true) {
			Socket socket = servidor.accept();
			new Thread(() -> new ServidorNetGames().atender(socket)).start();
		}
	}

	protected void atender(Socket socket) {
		try {
			saida = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
			while (true)
				tratar((Object[]) entrada.readObject());
		} catch (IOException | ClassNotFoundException e) {
			synchronized (conectados) {
				conectados.remove(nome, this);
				if (adversario != null) {
					Proxy.enviar(adversario.saida, "receberMensagem", nome + " saiu do servidor");
					adversario.adversario = null;
				}
			}
		}
	}

	protected void tratar(Object[] mensagem) {
		synchronized (conectados) {
			switch ((String) mensagem[0]) {
			case "conectar":
				nome = (String) mensagem[1];
				conectados.put(nome, this);
				Proxy.enviar(saida, nome + " conectado ao servidor");
				break;
			case "iniciarPartida":
				for (ServidorNetGames outro : conectados.values())
					if (outro != this)
						adversario = outro;
				if (adversario == null) {
					Proxy.enviar(saida, "tratarPartidaNaoIniciada", "Nenhum outro jogador conectado");
					break;
				}
				adversario.adversario = this;
				Proxy.enviar(saida, "iniciarNovaPartida", 1, adversario.nome);
				Proxy.enviar(adversario.saida, "iniciarNovaPartida", 2, nome);
				break;
			case "enviaJogada":
				if (adversario != null)
					Proxy.enviar(adversario.saida, "receberJogada", mensagem[1]);
				break;
			default:
				if (adversario != null) {
					Proxy.enviar(adversario.saida, "finalizarPartidaComErro", nome + " encerrou a partida");
					adversario.adversario = null;
					adversario = null;
				}
			}
		}
	}
}
