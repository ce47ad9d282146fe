/*
 * Checks the rules kept by Mesa and what the singleton window shows for them. Before each test,
 * Ana starts a fresh match against Bia and moves first. Bia's moves are built as Lance objects and
 * passed to receberJogada, as if relayed from the server. Results are read from the status
 * message, from the icons in the hand panels and, in one case, from the deck through reflection.
 */
package interfaceGrafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rede.Lance;
import selriBex.AcoesLance;
import selriBex.Carta;
import selriBex.Jogador;
import selriBex.Mesa;
import selriBex.Naipe;

/**
 * The window and the rules, through the Mesa that the window and its AtorJogador share. Moves are
 * made on Mesa, so no dialog opens.
 */
class TelaJogadorTest {
	/**
	 * The window is a singleton, so every test reuses the same Mesa; novaPartida replaces the
	 * local player and rebuilds the deck before each one.
	 */
	TelaJogador tela = TelaJogador.getInstancia();
	Mesa mesa = tela.mesa;

	@BeforeEach
	void novaPartida() {
		mesa.registrarJogadorLocal("Ana");
		// Order 1 gives Ana the first turn, so local moves are accepted at once.
		mesa.iniciarNovaPartida(1, "Bia");
	}

	String mensagem() {
		return mesa.informarEstado().informarMensagem();
	}

	String imagem(JPanel mao, int i) {
		// Reads the icon description of the i-th label in a hand panel; the assertions match it
		// against the card image path.
		return ((ImageIcon) ((JLabel) mao.getComponent(i)).getIcon()).getDescription();
	}

	/**
	 * Builds Bia's side of a relayed move: a new Jogador holding the given cards, which Mesa
	 * adopts as the opponent.
	 */
	Lance lanceDeBia(AcoesLance acao, Carta... cartas) {
		Jogador bia = new Jogador("Bia");
		Collections.addAll(bia.getMao(), cartas);
		return new Lance(acao, bia);
	}

	@Test
	void janelaAbreComMenuBotoesEStatus() {
		assertEquals("31", tela.getTitle());
		assertEquals("Jogo", tela.getJMenuBar().getMenu(0).getText());
		assertEquals(List.of("conectar", "iniciar partida", "desconectar"), List.of(tela.jmiConectar.getText(),
				tela.jmiIniciarPartida.getText(), tela.jmiDesconectar.getText()));
		assertEquals(List.of("Passar a Vez", "Pescar Carta", "Bater"),
				List.of(tela.passar.getText(), tela.pescar.getText(), tela.bater.getText()));
		assertEquals("Aguardando o inicio", tela.labelMensagem.getText());
	}

	@Test
	void pescarLevaACartaDoTopoParaAMaoEPassaAVez() {
		assertEquals("", mesa.pescarCarta());
		Lance lance = mesa.informarEstado().informarLance();
		assertEquals(AcoesLance.PescarCarta, lance.getAcao());
		assertSame(mesa.getJogadorLocal(), lance.getJogador());
		assertEquals(List.of(lance.getCarta()), mesa.getJogadorLocal().getMao());
		assertEquals("Vez de Bia", mensagem());
		assertTrue(imagem(tela.myCarts, 0).endsWith("/baralho/" + lance.getCarta().getReference() + ".png"));
	}

	@Test
	void passarAVez() {
		assertEquals("", mesa.pularTurno());
		assertEquals(AcoesLance.Passar, mesa.informarEstado().informarLance().getAcao());
		assertEquals("Vez de Bia", mensagem());
	}

	@Test
	void baterComTotaisIguaisEmpataEEncerra() {
		assertEquals("", mesa.bater());
		assertEquals(AcoesLance.Bater, mesa.informarEstado().informarLance().getAcao());
		// Neither side drew, so both totals are 0 and the tie branch is reached. The match is then
		// closed, so a second knock is refused.
		assertEquals("Empate: 0 a 0", mensagem());
		assertEquals("Nenhuma partida em andamento", mesa.bater());
	}

	@Test
	void jogadaRecebidaMostraAMaoDoAdversarioTiraACartaDoBaralhoEDaAVez() throws Exception {
		Carta carta = new Carta(Naipe.COPAS, 12);
		Lance lance = lanceDeBia(AcoesLance.PescarCarta, carta);
		lance.setCarta(carta);
		// Restarting with order 2 builds a fresh 52-card deck and gives Bia the first turn, so
		// Ana's draw is refused.
		mesa.iniciarNovaPartida(2, "Bia");
		assertEquals("Nao e a sua vez", mesa.pescarCarta());

		mesa.receberJogada(lance);
		assertSame(lance.getJogador(), mesa.getJogadorRemoto());
		assertEquals("Sua vez", mensagem());
		// The opponent's cards stay face down while the match runs.
		assertTrue(imagem(tela.enemyCarts, 0).endsWith("/baralho/back.png"));
		Field baralho = Mesa.class.getDeclaredField("baralho");
		baralho.setAccessible(true);
		List<Carta> cartas = (List<Carta>) baralho.get(mesa);
		// The 52-card deck loses the copas12 that Bia drew, matched by reference, leaving 51.
		assertEquals(51, cartas.size());
		assertFalse(cartas.stream().anyMatch(c -> c.getReference().equals("copas12")));
	}

	@Test
	void mais31PerdeNaHoraEAoBaterVenceOMaiorTotal() {
		// King, jack and ten count 10 each and the ace 1, giving 31. Any drawn card then passes
		// 31, which ends the match at once as Ana's loss.
		Collections.addAll(mesa.getJogadorLocal().getMao(), new Carta(Naipe.OURO, 13), new Carta(Naipe.PAUS, 11),
				new Carta(Naipe.ESPADA, 10), new Carta(Naipe.OURO, 1));
		assertEquals("", mesa.pescarCarta());
		int pontos = mesa.getJogadorLocal().informarPontos();
		assertTrue(pontos > 31);
		assertEquals("Voce perdeu: " + pontos + " a 0", mensagem());

		mesa.iniciarNovaPartida(2, "Bia");
		// Bia's hand is 10+10+10+2 = 32, over 31, so receiving it ends the match as Ana's win at 0
		// to 32.
		mesa.receberJogada(lanceDeBia(AcoesLance.PescarCarta, new Carta(Naipe.OURO, 13), new Carta(Naipe.PAUS, 11),
				new Carta(Naipe.ESPADA, 10), new Carta(Naipe.OURO, 2)));
		assertEquals("Voce venceu: 0 a 32", mensagem());

		mesa.iniciarNovaPartida(2, "Bia");
		mesa.getJogadorLocal().getMao().add(new Carta(Naipe.COPAS, 5));
		// Bia knocks with 4 against Ana's 5. Bater ends the match, Ana wins on the higher total,
		// and the opponent's cards are turned face up.
		mesa.receberJogada(lanceDeBia(AcoesLance.Bater, new Carta(Naipe.COPAS, 4)));
		assertEquals("Voce venceu: 5 a 4", mensagem());
		assertTrue(tela.virarCarta);
		assertTrue(imagem(tela.enemyCarts, 0).endsWith("/baralho/copas4.png"));
	}

	@Test
	void pescarComOitoCartasNaMaoERecusado() {
		// Eight cards is the cap. The draw is refused before the hand changes, and the turn stays
		// with Ana.
		for (int i = 0; i < 8; i++)
			mesa.getJogadorLocal().getMao().add(new Carta(Naipe.PAUS, 1));
		assertEquals("Sua mao ja tem 8 cartas", mesa.pescarCarta());
		assertEquals(8, mesa.getJogadorLocal().getMao().size());
		assertEquals("Sua vez", mensagem());
	}
}
