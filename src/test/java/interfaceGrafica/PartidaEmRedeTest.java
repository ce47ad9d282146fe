/*
 * Plays a short match between two AtorJogador instances over a server started inside the test.
 * Connecting is first checked to fail while nothing listens. Then the server runs on a daemon
 * thread and both players connect. Ana starts the match and draws, Bia passes, and Ana knocks.
 * Each step polls the players' status messages until the relayed move has arrived.
 */
package interfaceGrafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import selriBex.Carta;
import servidor.ServidorNetGames;

/**
 * Two players over the stand-in server: the window's AtorJogador and a second one on the same
 * window. The connection is made through rede, since AtorJogador.conectar asks in dialogs.
 */
class PartidaEmRedeTest {

	/**
	 * Polls up to 100 times at 50 ms, about five seconds. It then asserts the condition, so a
	 * timeout fails the test instead of hanging.
	 */
	static void esperar(BooleanSupplier condicao) throws InterruptedException {
		for (int i = 0; i < 100 && !condicao.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condicao.getAsBoolean());
	}

	static String mensagem(AtorJogador jogador) {
		return jogador.informarEstado().informarMensagem();
	}

	@Test
	void partidaJogadaPeloServidor() throws Exception {
		TelaJogador tela = TelaJogador.getInstancia();
		AtorJogador ana = tela.jogo;
		AtorJogador bia = new AtorJogador(tela);
		ana.mesa.registrarJogadorLocal("Ana");
		bia.mesa.registrarJogadorLocal("Bia");
		// No server is listening yet, so conectar returns the error text and conectado stays
		// false.
		assertTrue(ana.rede.conectar("localhost", "Ana").startsWith("Erro ao conectar"));
		assertFalse(ana.rede.informarConectado());

		Thread servidor = new Thread(() -> {
			try {
				ServidorNetGames.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		servidor.setDaemon(true);
		servidor.start();
		// Retried inside esperar because the server thread may not be accepting yet; each failed
		// try just returns the error text.
		esperar(() -> ana.rede.conectar("localhost", "Ana").equals("Ana conectado ao servidor"));
		assertEquals("Bia conectado ao servidor", bia.rede.conectar("localhost", "Bia"));

		assertFalse(ana.iniciarPartida());
		// Ana asked for the match, so the server gives her order 1 and she moves first.
		esperar(() -> mensagem(ana).equals("Sua vez") && mensagem(bia).equals("Vez de Ana"));

		tela.pescar.doClick();
		Carta carta = ana.getMesa().getJogadorLocal().getMao().get(0);
		esperar(() -> mensagem(bia).equals("Sua vez"));
		// The card Ana drew reaches Bia inside the relayed Lance, as the first card of the
		// opponent's hand.
		assertEquals(carta.getReference(), bia.getMesa().getJogadorRemoto().getMao().get(0).getReference());
		assertEquals("Vez de Bia", tela.labelMensagem.getText());

		assertEquals("", bia.pularTurno());
		esperar(() -> mensagem(ana).equals("Sua vez"));

		tela.bater.doClick();
		// Bia never drew, so her total is 0. Ana's single card counts between 1 and 10, so Ana
		// wins when she knocks.
		esperar(() -> mensagem(bia).startsWith("Voce perdeu: 0 a "));
		assertTrue(mensagem(ana).startsWith("Voce venceu: "));
	}
}
