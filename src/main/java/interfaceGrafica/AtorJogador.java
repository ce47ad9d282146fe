/*
 * Bridges the Swing window, the game table (Mesa) and the network actor. User actions from
 * TelaJogador are applied to the Mesa first, and when the Mesa accepts them the Lance taken from
 * its new EstadoJogo is sent through AtorNetGames. Incoming moves and match starts arrive from the
 * network side through receberJogada and iniciarNovaPartida; they update the Mesa and then refresh
 * the window's status. Connecting must come before starting or leaving a match, since both of
 * those check the network connection first.
 */
package interfaceGrafica;

import selriBex.EstadoJogo;
import selriBex.Mesa;

import rede.AtorNetGames;
import rede.Lance;

public class AtorJogador {
	protected Mesa mesa;
	protected AtorNetGames rede;
	protected TelaJogador janela;
	protected String idUsuario;

	public AtorJogador(TelaJogador jan) {
		rede = new AtorNetGames(this);
		janela = jan;
		mesa = new Mesa();
	}

	public Mesa getMesa() {
		return mesa;
	}

	public void conectar() {
		boolean conectado;
		String servidor, notificacao;

		conectado = rede.informarConectado();
		if (!conectado) {
			servidor = janela.obterIdServidor();
			idUsuario = janela.obterIdJogador();
			mesa.registrarJogadorLocal(idUsuario);
			notificacao = rede.conectar(servidor, idUsuario);
			janela.notificar(notificacao);
		} else
			janela.notificar("Voce ja esta conectado");
	}

	public TelaJogador informarJanela() {
		return janela;
	}

	public boolean desconectar() {
		boolean conectado;
		boolean atualizarJogo = false;

		conectado = rede.informarConectado();
		if (conectado) {
			// Any running match is closed on the Mesa first. Only if that changed something is the
			// network told to end it as well, and the same flag is returned so the window knows to
			// refresh.
			atualizarJogo = mesa.encerrarPartida();
			if (atualizarJogo)
				rede.encerrarPartida();
			rede.desconectar();
			janela.notificar("Voce esta desconectado");
		} else
			janela.notificar("Voce nao esta conectado");
		return atualizarJogo;
	}

	public boolean iniciarPartida() {
		boolean conectado;
		boolean atualizarJogo = false;

		conectado = rede.informarConectado();
		if (conectado) {
			atualizarJogo = mesa.encerrarPartida();
			if (atualizarJogo)
				rede.encerrarPartida();
			rede.iniciarPartida();
		} else
			janela.notificar("Voce nao esta conectado");
		return atualizarJogo;
	}

	public void receberJogada(Lance lance) {
		mesa.receberJogada(lance);
		janela.exibirEstado();
	}

	public void iniciarNovaPartida(Integer ordem, String adversario) {
		mesa.iniciarNovaPartida(ordem, adversario);
		janela.exibirEstado();
	}

	public String pescarCarta() {
		EstadoJogo estado;
		Lance lance;
		String notificacao;

		notificacao = mesa.pescarCarta();
		// The Lance is sent only when Mesa returns the empty notification. The same notification
		// goes back to the window, which either shows it or refreshes the status; pularTurno and
		// bater follow this pattern.
		if (notificacao == "") {
			estado = mesa.informarEstado();
			lance = estado.informarLance();
			rede.enviarJogada(lance);
		}
		return notificacao;
	}

	public EstadoJogo informarEstado() {
		return mesa.informarEstado();
	}

	public void encerrarPartida() {
		boolean atualizar;

		atualizar = mesa.encerrarPartida();
		janela.notificar("Partida finalizada");
		if (atualizar)
			janela.exibirEstado();
		
	}

	public String pularTurno() {
		EstadoJogo estado;
		Lance lance;
		String notificacao;

		notificacao = mesa.pularTurno();
		if (notificacao == "") {
			estado = mesa.informarEstado();
			lance = estado.informarLance();
			rede.enviarJogada(lance);
		}
		return notificacao;
	}

	public String bater() {
		EstadoJogo estado;
		Lance lance;
		String notificacao;

		notificacao = mesa.bater();
		if (notificacao == "") {
			estado = mesa.informarEstado();
			lance = estado.informarLance();
			rede.enviarJogada(lance);
		}
		return notificacao;
	}
}
