/*
 * Connects the game to the match server through a Proxy. Outgoing requests (connect, start, end,
 * send a move) pass straight to the proxy. The proxy's reader thread calls back the OuvidorProxy
 * methods here, which hand the match start, the opponent's Lance and server notices to
 * AtorJogador. The conectado flag is set only by a successful conectar and cleared on desconectar
 * or a lost connection.
 */
package rede;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.Proxy;

import interfaceGrafica.AtorJogador;

import java.io.IOException;

/**
 * Hands AtorJogador's requests to its own Proxy, and what the server sends back to AtorJogador.
 */
public class AtorNetGames implements OuvidorProxy {
	private static final long serialVersionUID = 1L;
	protected AtorJogador ator;
	protected Proxy proxy;
	protected boolean conectado = false;

	public AtorNetGames(AtorJogador ator) {
		this.ator = ator;
		proxy = new Proxy(this);
	}

	public boolean informarConectado() {
		return conectado;
	}

	/**
	 * Returns the text shown to the player: the server's answer, or the error.
	 */
	public String conectar(String servidor, String nome) {
		String resposta;

		try {
			resposta = proxy.conectar(servidor, nome);
			// Set only after proxy.conectar returns, so a refused or failed connection leaves
			// conectado false.
			conectado = true;
			return resposta;
		} catch (IOException | ClassNotFoundException e) {
			return "Erro ao conectar: " + e.getMessage();
		}
	}

	public void desconectar() {
		conectado = false;
		proxy.desconectar();
	}

	public void iniciarPartida() {
		proxy.iniciarPartida();
	}

	public void encerrarPartida() {
		proxy.finalizarPartida();
	}

	public void enviarJogada(Lance lance) {
		proxy.enviaJogada(lance);
	}

	public void iniciarNovaPartida() {
		// The proxy stores the order and the opponent's name from the iniciarNovaPartida message
		// before calling this, so both are current here.
		ator.iniciarNovaPartida(proxy.informarOrdem(), proxy.informarAdversario());
	}

	public void finalizarPartidaComErro(String msg) {
		ator.encerrarPartida();
	}

	public void receberMensagem(String msg) {
		ator.informarJanela().notificar(msg);
	}

	public void receberJogada(Jogada jogada) {
		// Moves leave this side only through enviarJogada, which takes a Lance, so the cast
		// matches what the other player's copy sends.
		ator.receberJogada((Lance) jogada);
	}

	public void tratarConexaoPerdida() {
		conectado = false;
		// The window's state is refreshed only if a match was actually open; the notice is shown
		// either way.
		if (ator.getMesa().encerrarPartida())
			ator.informarJanela().exibirEstado();
		ator.informarJanela().notificar("Conexao com o servidor perdida");
	}

	public void tratarPartidaNaoIniciada(String msg) {
		ator.informarJanela().notificar(msg);
	}
}
