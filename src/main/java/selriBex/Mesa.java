package selriBex;

import interfaceGrafica.TelaJogador;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rede.Lance;

/**
 * The board: both players, the deck and the turn. Each side shuffles its own deck, and a card the
 * opponent draws is taken out of it too.
 */
public class Mesa {
	protected Jogador jogadorLocal;
	protected Jogador jogadorRemoto;
	protected List<Carta> baralho;
	protected boolean partidaEmAndamento = false;
	protected boolean vezLocal = false;
	protected EstadoJogo estado = new EstadoJogo(null, "Aguardando o inicio");

	public void registrarJogadorLocal(String nome) {
		jogadorLocal = new Jogador(nome);
	}

	public Jogador getJogadorLocal() {
		return jogadorLocal;
	}

	public Jogador getJogadorRemoto() {
		return jogadorRemoto;
	}

	public EstadoJogo informarEstado() {
		return estado;
	}

	/**
	 * Ordem 1 plays first. Both hands start empty.
	 */
	public void iniciarNovaPartida(Integer ordem, String adversario) {
		jogadorLocal.getMao().clear();
		jogadorRemoto = new Jogador(adversario);
		baralho = new ArrayList<Carta>();
		for (Naipe naipe : Naipe.values())
			for (int numero = 1; numero <= 13; numero++)
				baralho.add(new Carta(naipe, numero));
		Collections.shuffle(baralho);
		partidaEmAndamento = true;
		vezLocal = ordem == 1;
		estado = new EstadoJogo(null, informarVez());
		TelaJogador.getInstancia().limparCartas();
	}

	/**
	 * True when a match was open and is now closed.
	 */
	public boolean encerrarPartida() {
		boolean estavaEmAndamento = partidaEmAndamento;

		partidaEmAndamento = false;
		if (estavaEmAndamento)
			estado = new EstadoJogo(null, "Partida encerrada");
		return estavaEmAndamento;
	}

	public String pescarCarta() {
		return jogar(AcoesLance.PescarCarta);
	}

	public String pularTurno() {
		return jogar(AcoesLance.Passar);
	}

	public String bater() {
		return jogar(AcoesLance.Bater);
	}

	/**
	 * The opponent's move: its hand, the card it drew leaving this deck, then the turn or the end.
	 */
	public void receberJogada(Lance lance) {
		jogadorRemoto = lance.getJogador();
		if (lance.getCarta() != null)
			baralho.removeIf(carta -> carta.getReference().equals(lance.getCarta().getReference()));
		concluirLance(lance);
	}

	/**
	 * Returns "" when the local move is accepted, else the reason it is refused.
	 */
	protected String jogar(AcoesLance acao) {
		Lance lance;

		if (!partidaEmAndamento)
			return "Nenhuma partida em andamento";
		if (!vezLocal)
			return "Nao e a sua vez";
		if (acao == AcoesLance.PescarCarta && jogadorLocal.getMao().size() == 8)
			return "Sua mao ja tem 8 cartas";
		lance = new Lance(acao, jogadorLocal);
		if (acao == AcoesLance.PescarCarta) {
			lance.setCarta(baralho.remove(0));
			jogadorLocal.getMao().add(lance.getCarta());
		}
		concluirLance(lance);
		return "";
	}

	/**
	 * Over 31 or Bater ends the match and shows the opponent's cards; any other move passes the
	 * turn.
	 */
	protected void concluirLance(Lance lance) {
		if (lance.getJogador().informarPontos() > 31 || lance.getAcao() == AcoesLance.Bater) {
			partidaEmAndamento = false;
			estado = new EstadoJogo(lance, informarResultado());
			TelaJogador.getInstancia().virarCartas(true);
		} else {
			vezLocal = !vezLocal;
			estado = new EstadoJogo(lance, informarVez());
			TelaJogador.getInstancia().atualizarTelaJogador();
		}
	}

	protected String informarVez() {
		if (vezLocal)
			return "Sua vez";
		return "Vez de " + jogadorRemoto.getNome();
	}

	protected String informarResultado() {
		int pontosLocal = jogadorLocal.informarPontos();
		int pontosRemoto = jogadorRemoto.informarPontos();
		String placar = ": " + pontosLocal + " a " + pontosRemoto;

		if (pontosRemoto > 31 || (pontosLocal <= 31 && pontosLocal > pontosRemoto))
			return "Voce venceu" + placar;
		if (pontosLocal == pontosRemoto)
			return "Empate" + placar;
		return "Voce perdeu" + placar;
	}
}
