/*
 * Stand-in for the NetGames client library, which cannot be had here: a client of the stand-in
 * server (servidor.ServidorNetGames) on port PORTA, with only what rede.AtorNetGames calls. Each
 * message is an Object[]: a name, then its values; what the server sends is handed to the
 * OuvidorProxy method of that name.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import rede.OuvidorProxy;

public class Proxy {
	public static final int PORTA = 7031;
	protected OuvidorProxy ouvidor;
	protected Socket socket;
	protected ObjectOutputStream saida;
	protected volatile boolean desconectando;
	protected Integer ordem;
	protected String adversario;

	public Proxy(OuvidorProxy ouvidor) {
		this.ouvidor = ouvidor;
	}

	/**
	 * Returns the server's answer, once it has registered the player.
	 */
	public String conectar(String servidor, String nome) throws IOException, ClassNotFoundException {
		socket = new Socket(servidor, PORTA);
		saida = new ObjectOutputStream(socket.getOutputStream());
		ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
		desconectando = false;
		enviar(saida, "conectar", nome);
		String resposta = (String) ((Object[]) entrada.readObject())[0];
		new Thread(() -> receber(entrada)).start();
		return resposta;
	}

	public void desconectar() {
		desconectando = true;
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void iniciarPartida() {
		enviar(saida, "iniciarPartida");
	}

	public void finalizarPartida() {
		enviar(saida, "finalizarPartida");
	}

	public void enviaJogada(Jogada jogada) {
		enviar(saida, "enviaJogada", jogada);
	}

	/**
	 * 1 for the player who asked for the match, 2 for the other.
	 */
	public Integer informarOrdem() {
		return ordem;
	}

	public String informarAdversario() {
		return adversario;
	}

	protected void receber(ObjectInputStream entrada) {
		try {
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				switch ((String) mensagem[0]) {
				case "iniciarNovaPartida":
					ordem = (Integer) mensagem[1];
					adversario = (String) mensagem[2];
					ouvidor.iniciarNovaPartida();
					break;
				case "receberJogada":
					ouvidor.receberJogada((Jogada) mensagem[1]);
					break;
				case "finalizarPartidaComErro":
					ouvidor.finalizarPartidaComErro((String) mensagem[1]);
					break;
				case "receberMensagem":
					ouvidor.receberMensagem((String) mensagem[1]);
					break;
				default:
					ouvidor.tratarPartidaNaoIniciada((String) mensagem[1]);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			if (!desconectando)
				ouvidor.tratarConexaoPerdida();
		}
	}

	/**
	 * Writes one message. A broken connection is left to the side that reads it.
	 */
	public static void enviar(ObjectOutputStream saida, Object... mensagem) {
		synchronized (saida) {
			try {
				saida.reset();
				saida.writeObject(mensagem);
				saida.flush();
			} catch (IOException e) {
				// reported by the reading thread
			}
		}
	}
}
