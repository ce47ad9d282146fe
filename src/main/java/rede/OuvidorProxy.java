package rede;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.io.Serializable;

/**
 * Interface com os casos de rede a tratar,
 * incluindo a recepção de jogada do outro jogador.
 */
public interface OuvidorProxy extends Serializable {

	/**
	 * Deve ser executado ao iniciar uma nova partida.
	 */
	public void iniciarNovaPartida();
	
	/**
	 * Deve ser executado quando a partida termina com erro.
	 */
	public void finalizarPartidaComErro(String msg);
	
	/**
	 * Deve ser executado ao receber uma mensagem do outro jogador.
	 */
	public void receberMensagem(String msg);
	
	/**
	 * Deve ser executado ao receber o objeto
	 * que representa uma jogada do outro jogador.
	 */
	public void receberJogada(Jogada jogada);
	
	/**
	 * Deve ser executado quando a conexão atual cair.
	 */
	public void tratarConexaoPerdida();
	
	/**
	 * Deve ser executado ao tentar iniciar uma partida, mas por algum
	 * motivo algo deu errado. 
	 */
	public void tratarPartidaNaoIniciada(String msg);
	
}
