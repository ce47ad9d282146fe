/*
 * Starts the game by getting the single TelaJogador and making it visible.
 */
package interfaceGrafica;

public class Main {
	public static void main(String arg[]) {
		TelaJogador telaJogador;

		telaJogador = TelaJogador.getInstancia();
		telaJogador.ligar();
	}
}
